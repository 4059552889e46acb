// Stand-in for the scripting API's dialogs (not the real client): the dialog's state is the Client's, answers are
// recorded in it.
package net.unethicalite.api.widgets;

import net.runelite.api.Client;
import net.unethicalite.client.Static;

public class Dialog
{
	public static boolean isOpen()
	{
		Client client = Static.getClient();
		return client.enterInputOpen || client.canContinue || client.viewingOptions;
	}

	public static boolean isEnterInputOpen()
	{
		return Static.getClient().enterInputOpen;
	}

	public static void enterAmount(int amount)
	{
		Static.getClient().record("Dialog: enter " + amount);
	}

	public static boolean canContinue()
	{
		return Static.getClient().canContinue;
	}

	public static void continueSpace()
	{
		Static.getClient().record("Dialog: continue");
	}

	public static boolean isViewingOptions()
	{
		return Static.getClient().viewingOptions;
	}

	public static void chooseOption(int option)
	{
		Static.getClient().record("Dialog: option " + option);
	}
}
