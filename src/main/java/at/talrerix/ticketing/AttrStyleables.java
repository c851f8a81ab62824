package at.talrerix.ticketing;

public final class AttrStyleables {
  /**
   * Each int[] lists attribute IDs, and the int constants after it are positions in that array.
   * Here b is index 0 and c is index 1.
   */
  public static int[] a = new int[] {0x7f03025a, 0x7f03056f};

  public static int b = 0x0;

  public static int c = 0x1;

  public static int[] d = new int[] {0x7f0301ee, 0x7f0301ef, 0x7f0301f0, 0x7f0301f1, 0x7f0301f2};

  public static int e = 0x0;

  public static int f = 0x1;

  public static int g = 0x2;

  public static int h = 0x3;

  public static int i = 0x4;

  public static int[] j = new int[] {0x7f0301ed};

  public static int k = 0x0;

  /**
   * p is 0x4, so it reads the fifth entry, 0x7f030444. No constant points at index 3.
   */
  public static int[] l = new int[] {0x7f030246, 0x7f030367, 0x7f030368, 0x7f03041a, 0x7f030444};

  public static int m = 0x0;

  public static int n = 0x1;

  public static int o = 0x2;

  public static int p = 0x4;

  public static int[] q = new int[] {0x7f03056a, 0x7f03056b};

  public static int r = 0x0;

  public static int s = 0x1;

  public static int[] t = new int[] {0x7f0302a5};

  public static int u = 0x0;

  /**
   * t, v and x each hold the same single attribute, read through index 0.
   */
  public static int[] v = new int[] {0x7f0302a5};

  public static int w = 0x0;

  public static int[] x = new int[] {0x7f0302a5};

  public static int y = 0x0;

  public static int[] z = new int[] {0x7f03027b, 0x7f0302a5};

  public static int A = 0x0;

  public static int B = 0x1;

  public static int[] C = new int[] {0x7f0302a5, 0x7f030446, 0x7f030447, 0x7f030566};

  public static int D = 0x0;

  public static int E = 0x1;

  public static int F = 0x2;

  public static int G = 0x3;

  public static int[] H = new int[] {0x7f030193, 0x7f030260, 0x7f030528};

  public static int I = 0x0;

  public static int J = 0x1;

  public static int K = 0x2;
}
