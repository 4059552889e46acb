package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes a {@link Task}: its name, its priority (higher runs first) and whether its acting ends the tick.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDescriptor
{
	/**
	 * Every task class needs this annotation with runtime retention. TaskManager reads it by
	 * reflection and fails on a task without it.
	 */
	String name();

	int priority() default 0;

	boolean blocking() default false;
}
