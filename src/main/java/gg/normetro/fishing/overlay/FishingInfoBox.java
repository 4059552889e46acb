/*
 * An overlay panel in the bottom-left corner that, on each render, adds a title and label/value
 * lines for run time, the current task, and either fishing or trawler statistics. The labels come
 * from a static array decoded once at class load by three routines (XOR over Base64, DES and AES).
 * Every index and size is read from a constants table, which must be built first. Counters are
 * read from static fields of the plugin class, and hourly rates come from getPerHour.
 */
package gg.normetro.fishing.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.fishing.SquireFisherConfig;
import gg.normetro.fishing.SquireFisherPlugin;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayPriority;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class FishingInfoBox extends OverlayPanel {

  private final TaskManager taskManager;
  private static final String SEPARATOR_TITLE;
  private final SquireFisherPlugin plugin;
  /**
   * Built by initConstants before initLabels, because initLabels, the decryptors and
   * decodeXorString all index it. constants[0] through [12] evaluate to 0 through 12,
   * constants[15] to 13 and constants[16] to 14.
   */
  private static int[] constants;
  private static String[] labels;
  private final SquireFisherConfig config;

  static {
    initConstants();
    initLabels();
    // labels has 14 slots (constants[16]), and initLabels fills indices 0 to 13, so this reads the
    // last slot.
    SEPARATOR_TITLE = labels[constants[15]];
  }

  /**
   * The AES routine uses the whole digest as the key, with decrypt mode taken from constants[2].
   * Any failure prints the stack trace and yields null.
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

  private static void initLabels() {
    labels = new String[constants[16]];
    labels[constants[0]] = decodeXorString("", "");
    labels[constants[1]] = decryptDesString("", "");
    labels[constants[2]] = decryptAesString("", "");
    labels[constants[3]] = decryptDesString("", "");
    labels[constants[4]] = decryptAesString("", "");
    labels[constants[5]] = decryptDesString("", "");
    labels[constants[6]] = decryptDesString("", "");
    labels[constants[7]] = decodeXorString("", "");
    labels[constants[8]] = decodeXorString("", "");
    labels[constants[9]] = decryptDesString("", "");
    labels[constants[10]] = decryptAesString("", "");
    labels[constants[11]] = decodeXorString("", "");
    labels[constants[12]] = decryptDesString("", "");
    labels[constants[15]] = decryptDesString("", "");
  }

  public long getPerHour(int value) {
    Duration duration = Duration.between(plugin.getStarted(), Instant.now());
    // Scales the count to one hour as value × 3,600,000 ms ÷ elapsed ms, truncated to int. For
    // example, 50 after 1,800,000 ms gives 100. Elapsed time runs from plugin start without
    // removing non-run time, and a zero duration returns 0 instead of dividing.
    return !duration.isZero() ? (int) ((double) value * Duration.ofHours(1).toMillis() / duration.toMillis()) : 0;
  }

  @Inject
  private FishingInfoBox(SquireFisherPlugin plugin, SquireFisherConfig config) {
    this.plugin = plugin;
    this.taskManager = plugin.getManager();
    this.config = config;
    setPosition(OverlayPosition.BOTTOM_LEFT);
    setPriority(OverlayPriority.LOW);
  }

  private static void initConstants() {
    constants = new int[17];
    constants[0] = (0x75 ^ 0x2e) & ~(0xc8 ^ 0x93);
    constants[1] = " ".length();
    constants[2] = "  ".length();
    constants[3] = "   ".length();
    constants[4] = 0x61 ^ 0x65;
    constants[5] = 0xa5 ^ 0xb2 ^ (0x5b ^ 0x49);
    constants[6] = 110 + 3 - -34 + 20 ^ 17 + 31 - -89 + 24;
    constants[7] = 0x38 ^ 0x3f;
    constants[8] = 0x65 ^ 0x72 ^ (0x77 ^ 0x68);
    constants[9] = 0x54 ^ 0x5d;
    constants[10] = 0x34 ^ 0x3e;
    constants[11] = 0xc7 ^ 0xa3 ^ (0xe0 ^ 0x8f);
    constants[12] = 0x16 ^ 0x1a;
    constants[13] = -(~0x620 & 0xefe) & (~0x1220 & 0x1bff);
    constants[14] = 0xca ^ 0x8b ^ (0xd7 ^ 0x82);
    constants[15] = 0x60 ^ 0x6d;
    constants[16] = 0x85 ^ 0x8b;
  }

  private static boolean isLessThan(int n, int n2) {
    return n < n2;
  }

  @Override
  public Dimension render(Graphics2D graphics) {
    // Run time is the wall time since start minus the plugin's accumulated non-run milliseconds.
    Duration runTime = Duration.between(plugin.getStarted(), Instant.now())
        .minus(SquireFisherPlugin.getNonRunTime(), ChronoUnit.MILLIS);
    panelComponent.getChildren().add(TitleComponent.builder()
        .color(ColorScheme.BRAND_ORANGE)
        .text(labels[constants[0]])
        .build());

    panelComponent.getChildren().add(LineComponent.builder()
        .left(labels[constants[1]])
        .right(Time.format(runTime))
        .build());

    panelComponent.getChildren().add(LineComponent.builder()
        .left(labels[constants[2]])
        .right(labels[constants[3]])
        .build());

    panelComponent.getChildren().add(LineComponent.builder()
        .left(labels[constants[4]])
        .right(taskManager.getCurrentTask())
        .build());
    // The trawler toggle picks the statistics block. When it is off, a line chosen by
    // config.tickFishing(), the caught count and caught per hour are shown. When it is on, the
    // games count, games per hour and the pieces counter are shown.
    if (!config.fishingTrawler()) {
      panelComponent.getChildren().add(LineComponent.builder()
          .left(labels[constants[5]])
          .right("" + (config.tickFishing() ? labels[constants[6]] : labels[constants[7]]))
          .build());

      panelComponent.getChildren().add(LineComponent.builder()
          .left(labels[constants[8]])
          .right("" + SquireFisherPlugin.caught)
          .build());

      panelComponent.getChildren().add(LineComponent.builder()
          .left(labels[constants[9]])
          .right("" + this.getPerHour(SquireFisherPlugin.caught))
          .build());
    } else {
      panelComponent.getChildren().add(LineComponent.builder()
          .left(labels[constants[10]])
          .right("" + SquireFisherPlugin.games)
          .build());

      panelComponent.getChildren().add(LineComponent.builder()
          .left(labels[constants[11]])
          .right("" + this.getPerHour(SquireFisherPlugin.games))
          .build());

      panelComponent.getChildren().add(LineComponent.builder()
          .left(labels[constants[12]])
          .right("" + SquireFisherPlugin.pieces)
          .build());
    }
    // Width is constants[13] plus constants[14], and height is constants[0], which is zero.
    panelComponent.setPreferredSize(new Dimension(constants[13] + constants[14], constants[0]));
    return super.render(graphics);
  }

  private static String decryptDesString(String encrypted, String key) {
    try {
      // The digest is cut to constants[8] = 8 bytes, the DES key length, and constants[2] = 2
      // selects decrypt mode. Any exception prints the stack trace and returns null.
      SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[8]), "DES");
      Cipher cipher = Cipher.getInstance("DES");
      cipher.init(constants[2], keySpec);
      return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  // Base64-decodes the input and XORs it with the repeating key
  private static String decodeXorString(String input, String key) {
    // The decoded bytes become a UTF-8 string first, so the XOR below works on chars rather than
    // raw bytes.
    input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    StringBuilder decrypted = new StringBuilder();
    char[] keyChars = key.toCharArray();
    int keyIndex = constants[0];
    char[] charArray = input.toCharArray();
    int length = charArray.length;
    int i = constants[0];
    while (isLessThan(i, length)) {
      char c = charArray[i];
      // keyIndex starts at 0 and wraps by modulo, so with a 3-char key the fifth char (index 4) is
      // XORed with keyChars[1].
      decrypted.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
      ++keyIndex;
      ++i;
    }
    return String.valueOf(decrypted);
  }
}
