package at.talrerix.ticketing;

/**
 * String resource IDs with consecutive entries from 0x7f120002 to 0x7f12000a.
 */
public final class StringResIds {
  public static int a = 0x7f120002;

  public static int b = 0x7f120003;

  public static int c = 0x7f120004;

  public static int d = 0x7f120005;

  public static int e = 0x7f120006;

  public static int f = 0x7f120007;

  public static int g = 0x7f120008;

  public static int h = 0x7f120009;

  public static int i = 0x7f12000a;
}
