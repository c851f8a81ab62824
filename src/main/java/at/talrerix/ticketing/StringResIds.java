/*
 * Holds nine int literals in non-final fields a to i and, after them, final fields read from
 * R.raw. The literals run without a gap from 0x7f120002 up to 0x7f12000a, one step per letter.
 */
package at.talrerix.ticketing;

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

  // The onboarding animations (raw Lottie files) by the names the code reads.
  public static final int onboardingLoop = R.raw.onboarding_loop;
  /**
   * Each of the four onboarding steps has a Primary and a Secondary entry, while onboardingLoop
   * above stands on its own.
   */
  public static final int onboardingStep1Primary = R.raw.onboarding_step1_primary;
  public static final int onboardingStep1Secondary = R.raw.onboarding_step1_secondary;
  public static final int onboardingStep2Primary = R.raw.onboarding_step2_primary;
  public static final int onboardingStep2Secondary = R.raw.onboarding_step2_secondary;
  public static final int onboardingStep3Primary = R.raw.onboarding_step3_primary;
  public static final int onboardingStep3Secondary = R.raw.onboarding_step3_secondary;
  public static final int onboardingStep4Primary = R.raw.onboarding_step4_primary;
  public static final int onboardingStep4Secondary = R.raw.onboarding_step4_secondary;
}
