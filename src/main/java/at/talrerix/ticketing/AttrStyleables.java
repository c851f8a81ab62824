/*
 * Keeps int arrays and int values in public static fields. The mutable single-letter fields hold
 * literals, and the final fields at the end take their values from the app's R.styleable entries.
 * Each int after an array stays below that array's length, so it can serve as a position in it.
 */
package at.talrerix.ticketing;

public final class AttrStyleables {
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
   * l has five entries, but the values after it are m = 0, n = 1, o = 2 and p = 4, so no field
   * points at index 3, 0x7f03041a.
   */
  public static int[] l = new int[] {0x7f030246, 0x7f030367, 0x7f030368, 0x7f03041a, 0x7f030444};

  public static int m = 0x0;

  public static int n = 0x1;

  public static int o = 0x2;

  public static int p = 0x4;

  public static int[] q = new int[] {0x7f03056a, 0x7f03056b};

  public static int r = 0x0;

  public static int s = 0x1;

  /**
   * t, v and x each hold the same single value 0x7f0302a5, which also sits at index 1 of z and
   * index 0 of C, yet every array is its own object, so changing one leaves the others as they
   * are.
   */
  public static int[] t = new int[] {0x7f0302a5};

  public static int u = 0x0;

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

  // Styleables by the names the code reads. Their attrs come from R: aapt v1 gives attr the type
  // byte 0x01, so the 0x7f03 ids above cannot be kept.
  public static final int[] FooterExpansionLayout = R.styleable.FooterExpansionLayout;
  /**
   * As in the Android styleable convention, each int named Array_attr is an index into the
   * matching int array, for use with the TypedArray returned by obtainStyledAttributes.
   */
  public static final int FooterExpansionLayout_expanded = R.styleable.FooterExpansionLayout_expanded;
  public static final int[] InfoCardHimView = R.styleable.InfoCardHimView;
  public static final int InfoCardHimView_collapseAfter = R.styleable.InfoCardHimView_collapseAfter;
  public static final int InfoCardHimView_maxLines = R.styleable.InfoCardHimView_maxLines;
  public static final int InfoCardHimView_showEndIcon = R.styleable.InfoCardHimView_showEndIcon;
  public static final int InfoCardHimView_showSubtitle = R.styleable.InfoCardHimView_showSubtitle;
  public static final int[] SightValidationView = R.styleable.SightValidationView;
  public static final int SightValidationView_subtitleLabelKey = R.styleable.SightValidationView_subtitleLabelKey;
  public static final int SightValidationView_titleLabelKey = R.styleable.SightValidationView_titleLabelKey;
  /**
   * Here the names part from R: styleable is the CropImageView array, and horizontalOffset and
   * verticalOffset are its attribute indexes.
   */
  public static final int horizontalOffset = R.styleable.CropImageView_horizontalOffset;
  public static final int[] styleable = R.styleable.CropImageView;
  public static final int[] tsButton = R.styleable.tsButton;
  /**
   * tsButtonLabelKey and tsCheckBoxLabelKey read the labelKey index of two different arrays, so
   * each must be used with its own array.
   */
  public static final int tsButtonLabelKey = R.styleable.tsButton_labelKey;
  public static final int[] tsCheckBox = R.styleable.tsCheckBox;
  public static final int tsCheckBoxLabelKey = R.styleable.tsCheckBox_labelKey;
  public static final int verticalOffset = R.styleable.CropImageView_verticalOffset;
}
