/*
 * A task in the fishing trawler flow that on each run() call decides whether to act: it either
 * walks toward a fixed world point or interacts with the nearest gate object. Its checks run in a
 * fixed order (the config toggle, the plugin's loot-net state, a tick countdown, the nearest boat
 * object and the trawler timer widget), and any of them can end the call with false. Log text and
 * the interaction verb are decrypted into a static array when the class loads, and every numeric
 * literal is read from a static constants table built just before.
 */
package gg.normetro.fishing.fishingtrawler;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.fishing.SquireFisherConfig;
import gg.normetro.fishing.SquireFisherPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.widgets.Widgets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDescriptor(name = "Entering Fishing Trawler")
public class EnterBoatTask extends Task {

  private static final Logger log;
  private final SquireFisherPlugin plugin;
  private int sleepTicks;
  private static String[] messages;
  private final SquireFisherConfig config;
  private static int[] constants;

  static {
    initConstants();
    initMessages();
    log = LoggerFactory.getLogger(EnterBoatTask.class);
  }

  @Override
  public boolean run() {
    if (!config.fishingTrawler()) {
      // constants[0] evaluates to zero (its expression reduces to x & ~x), so each early exit
      // returns false, while constants[1] is 1 and the two action paths return true.
      return constants[0] != 0;
    }

    if (plugin.isLootNet()) {
      return constants[0] != 0;
    }

    // While sleepTicks is zero or more, each call only counts it down by one and logs it. A call
    // that sees 0 logs -1, so the next call goes on to the object lookups.
    if (isNonNegative(sleepTicks)) {
      sleepTicks -= constants[1];
      log.info(messages[constants[0]], sleepTicks);
      return constants[0] != 0;
    }
    int[] boatIds = new int[constants[2]];
    boatIds[constants[0]] = constants[3];
    boatIds[constants[1]] = constants[4];
    TileObject boat = TileObjects.getNearest(boatIds);
    int[] gateIds = new int[constants[1]];
    gateIds[constants[0]] = constants[5];
    TileObject finishGate = TileObjects.getNearest(gateIds);
    if (isNull(boat)) {
      return constants[0] != 0;
    }
    if (Reachable.isInteractable(boat)) {
      return constants[0] != 0;
    }
    if (Widgets.isVisible(Widgets.get(WidgetInfo.FISHING_TRAWLER_TIMER))) {
      return constants[0] != 0;
    }
    // If the gate cannot be interacted with, the task walks to (constants[6], constants[7]) on
    // plane 0. Otherwise it interacts with the gate, using the second decrypted message as the
    // action.
    if (!Reachable.isInteractable(finishGate)) {
      Movement.walkTo(new WorldPoint(constants[6], constants[7], constants[0]));
      return constants[1] != 0;
    }
    finishGate.interact(messages[constants[1]]);
    return constants[1] != 0;
  }

  private static void initConstants() {
    constants = new int[8];
    constants[0] = (101 + 160 - 250 + 157 ^ 107 + 68 - 67 + 38) & (61 + 112 - 98 + 180 ^ 25 + 135 - -25 + 12 ^ -" ".length());
    constants[1] = " ".length();
    constants[2] = "  ".length();
    constants[3] = -(~0x1100 & 0x5b85) & (~0x450 & 0x5eff);
    constants[4] = ~0x3021 & 0x3ffd;
    constants[5] = ~0x4006 & 0x5377;
    constants[6] = -(~0x1c79 & 0x7d7d) & (~8 & 0x6b7f);
    constants[7] = ~0x300c & 0x3c6e;
  }

  private static boolean isNull(Object object) {
    return object == null;
  }

  private static void initMessages() {
    messages = new String[constants[2]];
    messages[constants[0]] = decryptAesString("", "");
    messages[constants[1]] = decryptAesString("", "");
  }

  private static boolean isNonNegative(int n) {
    return n >= 0;
  }

  /**
   * The key is a digest of the key text, and constants[2] is 2, the value of Cipher.DECRYPT_MODE.
   * Any exception prints its stack trace and returns null, so an entry in messages can be null.
   */
  private static String decryptAesString(String encrypted, String key) {
    try {
      SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
      Cipher cipher = Cipher.getInstance("");
      cipher.init(constants[2], keySpec);
      return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  @Inject
  public EnterBoatTask(SquireFisherPlugin plugin, SquireFisherConfig config) {
    this.plugin = plugin;
    this.config = config;
  }
}
