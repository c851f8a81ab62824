package at.talrerix.ticketing;

/**
 * Holds one public static int field per value. The class is final, so it cannot be subclassed, but
 * it declares no constructor, so the implicit public one still lets it be instantiated. All
 * members are static, so an instance adds nothing.
 */
public final class ResourceIds {
  /**
   * For example, resId2131296344 is initialised to 2131296344. If a field's value is changed,
   * rename the field as well, or the name will no longer show what it holds.
   */
  public static int resId2131296344 = 2131296344;
  public static int resId2131296444 = 2131296444;
  public static int resId2131296514 = 2131296514;
  public static int resId2131296639 = 2131296639;
  public static int resId2131296728 = 2131296728;
  public static int resId2131296820 = 2131296820;
  public static int resId2131296958 = 2131296958;
  public static int resId2131297073 = 2131297073;
  public static int resId2131297187 = 2131297187;
  public static int resId2131297249 = 2131297249;
  public static int resId2131297369 = 2131297369;
  public static int resId2131297445 = 2131297445;
  public static int resId2131297512 = 2131297512;

  /**
   * Each row appears to rise from left to right, but the rows do not continue one another. Do not
   * depend on neighbouring fields holding neighbouring values.
   */
  public static int resId2131296345 = 2131296345;
  public static int resId2131296445 = 2131296445;
  public static int resId2131296518 = 2131296518;
  public static int resId2131296640 = 2131296640;
  public static int resId2131296729 = 2131296729;
  public static int resId2131296821 = 2131296821;
  public static int resId2131296961 = 2131296961;
  public static int resId2131297074 = 2131297074;
  public static int resId2131297188 = 2131297188;
  public static int resId2131297256 = 2131297256;
  public static int resId2131297370 = 2131297370;
  public static int resId2131297448 = 2131297448;
  public static int resId2131297513 = 2131297513;

  public static int resId2131296346 = 2131296346;
  public static int resId2131296446 = 2131296446;
  public static int resId2131296521 = 2131296521;
  public static int resId2131296643 = 2131296643;
  public static int resId2131296730 = 2131296730;
  public static int resId2131296823 = 2131296823;
  public static int resId2131296962 = 2131296962;
  public static int resId2131297075 = 2131297075;
  public static int resId2131297189 = 2131297189;
  public static int resId2131297271 = 2131297271;
  public static int resId2131297371 = 2131297371;
  public static int resId2131297449 = 2131297449;
  public static int resId2131297514 = 2131297514;

  public static int resId2131296353 = 2131296353;
  public static int resId2131296447 = 2131296447;
  public static int resId2131296522 = 2131296522;
  public static int resId2131296644 = 2131296644;
  public static int resId2131296731 = 2131296731;
  public static int resId2131296824 = 2131296824;
  public static int resId2131296963 = 2131296963;
  public static int resId2131297076 = 2131297076;
  public static int resId2131297190 = 2131297190;
  public static int resId2131297272 = 2131297272;
  public static int resId2131297373 = 2131297373;
  public static int resId2131297450 = 2131297450;
  public static int resId2131297515 = 2131297515;

  public static int resId2131296354 = 2131296354;
  public static int resId2131296448 = 2131296448;
  public static int resId2131296525 = 2131296525;
  public static int resId2131296645 = 2131296645;
  public static int resId2131296732 = 2131296732;
  public static int resId2131296825 = 2131296825;
  public static int resId2131296972 = 2131296972;
  public static int resId2131297077 = 2131297077;
  public static int resId2131297191 = 2131297191;
  public static int resId2131297278 = 2131297278;
  public static int resId2131297374 = 2131297374;
  public static int resId2131297451 = 2131297451;
  public static int resId2131297516 = 2131297516;

  public static int resId2131296355 = 2131296355;
  public static int resId2131296449 = 2131296449;
  public static int resId2131296527 = 2131296527;
  public static int resId2131296646 = 2131296646;
  public static int resId2131296737 = 2131296737;
  public static int resId2131296826 = 2131296826;
  public static int resId2131296976 = 2131296976;
  public static int resId2131297079 = 2131297079;
  public static int resId2131297192 = 2131297192;
  public static int resId2131297283 = 2131297283;
  public static int resId2131297375 = 2131297375;
  public static int resId2131297452 = 2131297452;
  public static int resId2131297517 = 2131297517;

  public static int resId2131296356 = 2131296356;
  public static int resId2131296450 = 2131296450;
  public static int resId2131296529 = 2131296529;
  public static int resId2131296650 = 2131296650;
  public static int resId2131296738 = 2131296738;
  public static int resId2131296827 = 2131296827;
  public static int resId2131296977 = 2131296977;
  public static int resId2131297080 = 2131297080;
  public static int resId2131297193 = 2131297193;
  public static int resId2131297288 = 2131297288;
  public static int resId2131297376 = 2131297376;
  public static int resId2131297453 = 2131297453;
  public static int resId2131297518 = 2131297518;

  public static int resId2131296357 = 2131296357;
  public static int resId2131296451 = 2131296451;
  public static int resId2131296530 = 2131296530;
  public static int resId2131296653 = 2131296653;
  public static int resId2131296740 = 2131296740;
  public static int resId2131296832 = 2131296832;
  public static int resId2131296980 = 2131296980;
  public static int resId2131297081 = 2131297081;
  public static int resId2131297194 = 2131297194;
  public static int resId2131297289 = 2131297289;
  public static int resId2131297377 = 2131297377;
  public static int resId2131297454 = 2131297454;
  public static int resId2131297519 = 2131297519;

  public static int resId2131296358 = 2131296358;
  public static int resId2131296452 = 2131296452;
  public static int resId2131296531 = 2131296531;
  public static int resId2131296655 = 2131296655;
  public static int resId2131296741 = 2131296741;
  public static int resId2131296833 = 2131296833;
  public static int resId2131296985 = 2131296985;
  public static int resId2131297083 = 2131297083;
  public static int resId2131297195 = 2131297195;
  public static int resId2131297290 = 2131297290;
  public static int resId2131297379 = 2131297379;
  public static int resId2131297455 = 2131297455;
  public static int resId2131297520 = 2131297520;

  public static int resId2131296359 = 2131296359;
  public static int resId2131296453 = 2131296453;
  public static int resId2131296534 = 2131296534;
  public static int resId2131296656 = 2131296656;
  public static int resId2131296742 = 2131296742;
  public static int resId2131296834 = 2131296834;
  public static int resId2131296988 = 2131296988;
  public static int resId2131297086 = 2131297086;
  public static int resId2131297196 = 2131297196;
  public static int resId2131297292 = 2131297292;
  public static int resId2131297380 = 2131297380;
  public static int resId2131297456 = 2131297456;
  public static int resId2131297521 = 2131297521;

  public static int resId2131296360 = 2131296360;
  public static int resId2131296454 = 2131296454;
  public static int resId2131296539 = 2131296539;
  public static int resId2131296657 = 2131296657;
  public static int resId2131296743 = 2131296743;
  public static int resId2131296835 = 2131296835;
  public static int resId2131296990 = 2131296990;
  public static int resId2131297087 = 2131297087;
  public static int resId2131297197 = 2131297197;
  public static int resId2131297293 = 2131297293;
  public static int resId2131297383 = 2131297383;
  public static int resId2131297457 = 2131297457;
  public static int resId2131297522 = 2131297522;

  public static int resId2131296361 = 2131296361;
  public static int resId2131296455 = 2131296455;
  public static int resId2131296541 = 2131296541;
  public static int resId2131296658 = 2131296658;
  public static int resId2131296744 = 2131296744;
  public static int resId2131296836 = 2131296836;
  public static int resId2131296993 = 2131296993;
  public static int resId2131297088 = 2131297088;
  public static int resId2131297198 = 2131297198;
  public static int resId2131297294 = 2131297294;
  public static int resId2131297385 = 2131297385;
  public static int resId2131297458 = 2131297458;
  public static int resId2131297523 = 2131297523;

  public static int resId2131296362 = 2131296362;
  public static int resId2131296456 = 2131296456;
  public static int resId2131296543 = 2131296543;
  public static int resId2131296659 = 2131296659;
  public static int resId2131296745 = 2131296745;
  public static int resId2131296838 = 2131296838;
  public static int resId2131296994 = 2131296994;
  public static int resId2131297113 = 2131297113;
  public static int resId2131297199 = 2131297199;
  public static int resId2131297295 = 2131297295;
  public static int resId2131297387 = 2131297387;
  public static int resId2131297459 = 2131297459;
  /**
   * 2131297524 is the largest value in the class. Rows after this one have twelve fields instead
   * of thirteen.
   */
  public static int resId2131297524 = 2131297524;

  public static int resId2131296363 = 2131296363;
  public static int resId2131296458 = 2131296458;
  public static int resId2131296550 = 2131296550;
  public static int resId2131296660 = 2131296660;
  public static int resId2131296746 = 2131296746;
  public static int resId2131296842 = 2131296842;
  public static int resId2131296995 = 2131296995;
  public static int resId2131297114 = 2131297114;
  public static int resId2131297200 = 2131297200;
  public static int resId2131297296 = 2131297296;
  public static int resId2131297388 = 2131297388;
  /**
   * Row lengths vary, so no code should find a field by counting rows or columns. Use the field
   * name instead.
   */
  public static int resId2131297461 = 2131297461;

  public static int resId2131296364 = 2131296364;
  public static int resId2131296459 = 2131296459;
  public static int resId2131296551 = 2131296551;
  public static int resId2131296661 = 2131296661;
  public static int resId2131296747 = 2131296747;
  public static int resId2131296843 = 2131296843;
  public static int resId2131296996 = 2131296996;
  public static int resId2131297115 = 2131297115;
  public static int resId2131297201 = 2131297201;
  public static int resId2131297297 = 2131297297;
  public static int resId2131297389 = 2131297389;
  public static int resId2131297462 = 2131297462;

  public static int resId2131296365 = 2131296365;
  public static int resId2131296460 = 2131296460;
  public static int resId2131296554 = 2131296554;
  public static int resId2131296662 = 2131296662;
  public static int resId2131296748 = 2131296748;
  public static int resId2131296844 = 2131296844;
  public static int resId2131296997 = 2131296997;
  public static int resId2131297120 = 2131297120;
  public static int resId2131297202 = 2131297202;
  public static int resId2131297298 = 2131297298;
  public static int resId2131297392 = 2131297392;
  public static int resId2131297463 = 2131297463;

  public static int resId2131296366 = 2131296366;
  public static int resId2131296461 = 2131296461;
  public static int resId2131296558 = 2131296558;
  public static int resId2131296663 = 2131296663;
  public static int resId2131296749 = 2131296749;
  public static int resId2131296845 = 2131296845;
  public static int resId2131296998 = 2131296998;
  public static int resId2131297123 = 2131297123;
  public static int resId2131297203 = 2131297203;
  public static int resId2131297299 = 2131297299;
  public static int resId2131297393 = 2131297393;
  public static int resId2131297465 = 2131297465;

  public static int resId2131296367 = 2131296367;
  public static int resId2131296462 = 2131296462;
  public static int resId2131296559 = 2131296559;
  public static int resId2131296664 = 2131296664;
  public static int resId2131296750 = 2131296750;
  public static int resId2131296846 = 2131296846;
  public static int resId2131296999 = 2131296999;
  public static int resId2131297124 = 2131297124;
  public static int resId2131297204 = 2131297204;
  public static int resId2131297300 = 2131297300;
  public static int resId2131297395 = 2131297395;
  public static int resId2131297466 = 2131297466;

  public static int resId2131296368 = 2131296368;
  public static int resId2131296463 = 2131296463;
  public static int resId2131296560 = 2131296560;
  public static int resId2131296665 = 2131296665;
  public static int resId2131296751 = 2131296751;
  public static int resId2131296847 = 2131296847;
  public static int resId2131297000 = 2131297000;
  public static int resId2131297125 = 2131297125;
  public static int resId2131297205 = 2131297205;
  public static int resId2131297301 = 2131297301;
  public static int resId2131297406 = 2131297406;
  public static int resId2131297472 = 2131297472;

  public static int resId2131296371 = 2131296371;
  public static int resId2131296464 = 2131296464;
  public static int resId2131296561 = 2131296561;
  public static int resId2131296666 = 2131296666;
  public static int resId2131296752 = 2131296752;
  public static int resId2131296848 = 2131296848;
  public static int resId2131297001 = 2131297001;
  public static int resId2131297126 = 2131297126;
  public static int resId2131297206 = 2131297206;
  public static int resId2131297302 = 2131297302;
  public static int resId2131297408 = 2131297408;
  public static int resId2131297475 = 2131297475;

  public static int resId2131296375 = 2131296375;
  public static int resId2131296468 = 2131296468;
  public static int resId2131296562 = 2131296562;
  public static int resId2131296680 = 2131296680;
  public static int resId2131296753 = 2131296753;
  public static int resId2131296850 = 2131296850;
  public static int resId2131297002 = 2131297002;
  public static int resId2131297127 = 2131297127;
  public static int resId2131297208 = 2131297208;
  public static int resId2131297303 = 2131297303;
  public static int resId2131297409 = 2131297409;
  public static int resId2131297476 = 2131297476;

  public static int resId2131296376 = 2131296376;
  public static int resId2131296469 = 2131296469;
  public static int resId2131296563 = 2131296563;
  public static int resId2131296681 = 2131296681;
  public static int resId2131296755 = 2131296755;
  public static int resId2131296855 = 2131296855;
  public static int resId2131297004 = 2131297004;
  public static int resId2131297137 = 2131297137;
  public static int resId2131297210 = 2131297210;
  public static int resId2131297304 = 2131297304;
  public static int resId2131297410 = 2131297410;
  public static int resId2131297477 = 2131297477;

  public static int resId2131296377 = 2131296377;
  public static int resId2131296470 = 2131296470;
  public static int resId2131296564 = 2131296564;
  public static int resId2131296683 = 2131296683;
  public static int resId2131296756 = 2131296756;
  public static int resId2131296858 = 2131296858;
  public static int resId2131297005 = 2131297005;
  public static int resId2131297138 = 2131297138;
  public static int resId2131297211 = 2131297211;
  public static int resId2131297305 = 2131297305;
  public static int resId2131297411 = 2131297411;
  public static int resId2131297478 = 2131297478;

  public static int resId2131296386 = 2131296386;
  public static int resId2131296471 = 2131296471;
  public static int resId2131296565 = 2131296565;
  public static int resId2131296688 = 2131296688;
  public static int resId2131296759 = 2131296759;
  public static int resId2131296860 = 2131296860;
  public static int resId2131297006 = 2131297006;
  public static int resId2131297139 = 2131297139;
  public static int resId2131297212 = 2131297212;
  public static int resId2131297306 = 2131297306;
  public static int resId2131297412 = 2131297412;
  public static int resId2131297479 = 2131297479;

  public static int resId2131296387 = 2131296387;
  public static int resId2131296472 = 2131296472;
  public static int resId2131296566 = 2131296566;
  public static int resId2131296689 = 2131296689;
  public static int resId2131296764 = 2131296764;
  public static int resId2131296861 = 2131296861;
  public static int resId2131297007 = 2131297007;
  public static int resId2131297142 = 2131297142;
  public static int resId2131297213 = 2131297213;
  public static int resId2131297307 = 2131297307;
  public static int resId2131297413 = 2131297413;
  public static int resId2131297480 = 2131297480;

  public static int resId2131296392 = 2131296392;
  public static int resId2131296473 = 2131296473;
  public static int resId2131296571 = 2131296571;
  public static int resId2131296690 = 2131296690;
  public static int resId2131296767 = 2131296767;
  public static int resId2131296862 = 2131296862;
  public static int resId2131297008 = 2131297008;
  public static int resId2131297143 = 2131297143;
  public static int resId2131297214 = 2131297214;
  public static int resId2131297308 = 2131297308;
  public static int resId2131297415 = 2131297415;
  public static int resId2131297481 = 2131297481;

  /**
   * 2131296270 is the smallest value in the class. Together with 2131297524, it means every value
   * falls within a span of 1254.
   */
  public static int resId2131296270 = 2131296270;
  public static int resId2131296403 = 2131296403;
  public static int resId2131296474 = 2131296474;
  public static int resId2131296574 = 2131296574;
  public static int resId2131296691 = 2131296691;
  public static int resId2131296769 = 2131296769;
  public static int resId2131296864 = 2131296864;
  public static int resId2131297023 = 2131297023;
  public static int resId2131297144 = 2131297144;
  public static int resId2131297215 = 2131297215;
  public static int resId2131297310 = 2131297310;
  public static int resId2131297416 = 2131297416;
  public static int resId2131297482 = 2131297482;

  public static int resId2131296305 = 2131296305;
  public static int resId2131296404 = 2131296404;
  public static int resId2131296475 = 2131296475;
  public static int resId2131296580 = 2131296580;
  public static int resId2131296692 = 2131296692;
  public static int resId2131296774 = 2131296774;
  public static int resId2131296865 = 2131296865;
  public static int resId2131297024 = 2131297024;
  public static int resId2131297149 = 2131297149;
  public static int resId2131297216 = 2131297216;
  public static int resId2131297312 = 2131297312;
  public static int resId2131297417 = 2131297417;
  public static int resId2131297483 = 2131297483;

  public static int resId2131296306 = 2131296306;
  public static int resId2131296405 = 2131296405;
  public static int resId2131296476 = 2131296476;
  public static int resId2131296581 = 2131296581;
  public static int resId2131296693 = 2131296693;
  public static int resId2131296775 = 2131296775;
  public static int resId2131296866 = 2131296866;
  public static int resId2131297025 = 2131297025;
  public static int resId2131297150 = 2131297150;
  public static int resId2131297217 = 2131297217;
  public static int resId2131297313 = 2131297313;
  public static int resId2131297418 = 2131297418;
  public static int resId2131297484 = 2131297484;

  public static int resId2131296307 = 2131296307;
  public static int resId2131296406 = 2131296406;
  public static int resId2131296477 = 2131296477;
  public static int resId2131296583 = 2131296583;
  public static int resId2131296694 = 2131296694;
  public static int resId2131296777 = 2131296777;
  public static int resId2131296867 = 2131296867;
  public static int resId2131297029 = 2131297029;
  public static int resId2131297151 = 2131297151;
  public static int resId2131297219 = 2131297219;
  public static int resId2131297314 = 2131297314;
  public static int resId2131297419 = 2131297419;
  public static int resId2131297485 = 2131297485;

  public static int resId2131296308 = 2131296308;
  public static int resId2131296407 = 2131296407;
  public static int resId2131296478 = 2131296478;
  public static int resId2131296584 = 2131296584;
  public static int resId2131296695 = 2131296695;
  public static int resId2131296781 = 2131296781;
  public static int resId2131296868 = 2131296868;
  public static int resId2131297036 = 2131297036;
  public static int resId2131297152 = 2131297152;
  public static int resId2131297220 = 2131297220;
  public static int resId2131297315 = 2131297315;
  public static int resId2131297420 = 2131297420;
  public static int resId2131297486 = 2131297486;

  public static int resId2131296309 = 2131296309;
  public static int resId2131296408 = 2131296408;
  public static int resId2131296479 = 2131296479;
  public static int resId2131296585 = 2131296585;
  public static int resId2131296696 = 2131296696;
  public static int resId2131296782 = 2131296782;
  public static int resId2131296869 = 2131296869;
  public static int resId2131297040 = 2131297040;
  public static int resId2131297153 = 2131297153;
  public static int resId2131297223 = 2131297223;
  public static int resId2131297316 = 2131297316;
  public static int resId2131297421 = 2131297421;
  public static int resId2131297487 = 2131297487;

  public static int resId2131296310 = 2131296310;
  public static int resId2131296409 = 2131296409;
  public static int resId2131296480 = 2131296480;
  public static int resId2131296586 = 2131296586;
  public static int resId2131296697 = 2131296697;
  public static int resId2131296783 = 2131296783;
  public static int resId2131296874 = 2131296874;
  public static int resId2131297041 = 2131297041;
  public static int resId2131297154 = 2131297154;
  public static int resId2131297224 = 2131297224;
  public static int resId2131297330 = 2131297330;
  public static int resId2131297422 = 2131297422;
  public static int resId2131297488 = 2131297488;

  public static int resId2131296311 = 2131296311;
  public static int resId2131296410 = 2131296410;
  public static int resId2131296481 = 2131296481;
  public static int resId2131296587 = 2131296587;
  public static int resId2131296698 = 2131296698;
  public static int resId2131296784 = 2131296784;
  public static int resId2131296875 = 2131296875;
  public static int resId2131297044 = 2131297044;
  public static int resId2131297155 = 2131297155;
  public static int resId2131297225 = 2131297225;
  public static int resId2131297331 = 2131297331;
  public static int resId2131297423 = 2131297423;
  public static int resId2131297489 = 2131297489;

  public static int resId2131296316 = 2131296316;
  public static int resId2131296415 = 2131296415;
  public static int resId2131296482 = 2131296482;
  public static int resId2131296588 = 2131296588;
  public static int resId2131296699 = 2131296699;
  public static int resId2131296785 = 2131296785;
  public static int resId2131296876 = 2131296876;
  public static int resId2131297045 = 2131297045;
  public static int resId2131297157 = 2131297157;
  public static int resId2131297226 = 2131297226;
  public static int resId2131297333 = 2131297333;
  public static int resId2131297424 = 2131297424;
  public static int resId2131297490 = 2131297490;

  public static int resId2131296317 = 2131296317;
  public static int resId2131296416 = 2131296416;
  public static int resId2131296483 = 2131296483;
  public static int resId2131296597 = 2131296597;
  public static int resId2131296709 = 2131296709;
  public static int resId2131296786 = 2131296786;
  public static int resId2131296877 = 2131296877;
  public static int resId2131297046 = 2131297046;
  public static int resId2131297158 = 2131297158;
  public static int resId2131297227 = 2131297227;
  public static int resId2131297334 = 2131297334;
  public static int resId2131297425 = 2131297425;
  public static int resId2131297491 = 2131297491;

  public static int resId2131296318 = 2131296318;
  public static int resId2131296417 = 2131296417;
  public static int resId2131296484 = 2131296484;
  public static int resId2131296598 = 2131296598;
  public static int resId2131296710 = 2131296710;
  public static int resId2131296787 = 2131296787;
  public static int resId2131296878 = 2131296878;
  public static int resId2131297050 = 2131297050;
  public static int resId2131297159 = 2131297159;
  public static int resId2131297228 = 2131297228;
  public static int resId2131297335 = 2131297335;
  public static int resId2131297426 = 2131297426;
  public static int resId2131297494 = 2131297494;

  public static int resId2131296319 = 2131296319;
  public static int resId2131296418 = 2131296418;
  public static int resId2131296485 = 2131296485;
  public static int resId2131296599 = 2131296599;
  public static int resId2131296711 = 2131296711;
  public static int resId2131296788 = 2131296788;
  public static int resId2131296905 = 2131296905;
  public static int resId2131297052 = 2131297052;
  public static int resId2131297160 = 2131297160;
  public static int resId2131297229 = 2131297229;
  public static int resId2131297336 = 2131297336;
  public static int resId2131297427 = 2131297427;
  public static int resId2131297495 = 2131297495;

  public static int resId2131296320 = 2131296320;
  public static int resId2131296423 = 2131296423;
  public static int resId2131296486 = 2131296486;
  public static int resId2131296600 = 2131296600;
  public static int resId2131296712 = 2131296712;
  public static int resId2131296789 = 2131296789;
  public static int resId2131296907 = 2131296907;
  public static int resId2131297053 = 2131297053;
  public static int resId2131297161 = 2131297161;
  public static int resId2131297230 = 2131297230;
  public static int resId2131297353 = 2131297353;
  public static int resId2131297428 = 2131297428;
  public static int resId2131297497 = 2131297497;

  public static int resId2131296321 = 2131296321;
  public static int resId2131296425 = 2131296425;
  public static int resId2131296487 = 2131296487;
  public static int resId2131296602 = 2131296602;
  public static int resId2131296713 = 2131296713;
  public static int resId2131296792 = 2131296792;
  public static int resId2131296916 = 2131296916;
  public static int resId2131297054 = 2131297054;
  public static int resId2131297168 = 2131297168;
  public static int resId2131297231 = 2131297231;
  public static int resId2131297354 = 2131297354;
  public static int resId2131297429 = 2131297429;
  public static int resId2131297498 = 2131297498;

  public static int resId2131296331 = 2131296331;
  public static int resId2131296426 = 2131296426;
  public static int resId2131296488 = 2131296488;
  public static int resId2131296603 = 2131296603;
  public static int resId2131296714 = 2131296714;
  public static int resId2131296794 = 2131296794;
  public static int resId2131296918 = 2131296918;
  public static int resId2131297059 = 2131297059;
  public static int resId2131297175 = 2131297175;
  public static int resId2131297232 = 2131297232;
  public static int resId2131297355 = 2131297355;
  public static int resId2131297430 = 2131297430;
  public static int resId2131297499 = 2131297499;

  public static int resId2131296332 = 2131296332;
  public static int resId2131296427 = 2131296427;
  public static int resId2131296498 = 2131296498;
  public static int resId2131296604 = 2131296604;
  public static int resId2131296715 = 2131296715;
  public static int resId2131296795 = 2131296795;
  public static int resId2131296919 = 2131296919;
  public static int resId2131297060 = 2131297060;
  public static int resId2131297176 = 2131297176;
  public static int resId2131297233 = 2131297233;
  public static int resId2131297356 = 2131297356;
  public static int resId2131297431 = 2131297431;
  public static int resId2131297500 = 2131297500;

  public static int resId2131296334 = 2131296334;
  public static int resId2131296428 = 2131296428;
  public static int resId2131296501 = 2131296501;
  public static int resId2131296605 = 2131296605;
  public static int resId2131296716 = 2131296716;
  public static int resId2131296797 = 2131296797;
  public static int resId2131296920 = 2131296920;
  public static int resId2131297061 = 2131297061;
  public static int resId2131297177 = 2131297177;
  public static int resId2131297234 = 2131297234;
  public static int resId2131297357 = 2131297357;
  public static int resId2131297432 = 2131297432;
  public static int resId2131297501 = 2131297501;

  public static int resId2131296335 = 2131296335;
  public static int resId2131296429 = 2131296429;
  public static int resId2131296504 = 2131296504;
  public static int resId2131296606 = 2131296606;
  public static int resId2131296717 = 2131296717;
  public static int resId2131296798 = 2131296798;
  public static int resId2131296947 = 2131296947;
  public static int resId2131297062 = 2131297062;
  public static int resId2131297178 = 2131297178;
  public static int resId2131297235 = 2131297235;
  public static int resId2131297359 = 2131297359;
  public static int resId2131297433 = 2131297433;
  public static int resId2131297502 = 2131297502;

  public static int resId2131296336 = 2131296336;
  public static int resId2131296430 = 2131296430;
  public static int resId2131296505 = 2131296505;
  public static int resId2131296621 = 2131296621;
  public static int resId2131296718 = 2131296718;
  public static int resId2131296807 = 2131296807;
  public static int resId2131296949 = 2131296949;
  public static int resId2131297063 = 2131297063;
  public static int resId2131297179 = 2131297179;
  public static int resId2131297236 = 2131297236;
  public static int resId2131297360 = 2131297360;
  public static int resId2131297434 = 2131297434;
  public static int resId2131297503 = 2131297503;

  public static int resId2131296337 = 2131296337;
  public static int resId2131296436 = 2131296436;
  public static int resId2131296506 = 2131296506;
  public static int resId2131296622 = 2131296622;
  public static int resId2131296719 = 2131296719;
  public static int resId2131296808 = 2131296808;
  public static int resId2131296950 = 2131296950;
  public static int resId2131297064 = 2131297064;
  public static int resId2131297180 = 2131297180;
  public static int resId2131297237 = 2131297237;
  public static int resId2131297362 = 2131297362;
  public static int resId2131297435 = 2131297435;
  public static int resId2131297504 = 2131297504;

  public static int resId2131296338 = 2131296338;
  public static int resId2131296437 = 2131296437;
  public static int resId2131296507 = 2131296507;
  public static int resId2131296627 = 2131296627;
  public static int resId2131296720 = 2131296720;
  public static int resId2131296811 = 2131296811;
  public static int resId2131296951 = 2131296951;
  public static int resId2131297065 = 2131297065;
  public static int resId2131297181 = 2131297181;
  public static int resId2131297238 = 2131297238;
  public static int resId2131297363 = 2131297363;
  public static int resId2131297437 = 2131297437;
  public static int resId2131297505 = 2131297505;

  public static int resId2131296339 = 2131296339;
  public static int resId2131296439 = 2131296439;
  public static int resId2131296508 = 2131296508;
  public static int resId2131296628 = 2131296628;
  public static int resId2131296722 = 2131296722;
  public static int resId2131296814 = 2131296814;
  public static int resId2131296952 = 2131296952;
  public static int resId2131297066 = 2131297066;
  public static int resId2131297182 = 2131297182;
  public static int resId2131297239 = 2131297239;
  public static int resId2131297364 = 2131297364;
  public static int resId2131297438 = 2131297438;
  public static int resId2131297507 = 2131297507;

  public static int resId2131296340 = 2131296340;
  public static int resId2131296440 = 2131296440;
  public static int resId2131296509 = 2131296509;
  public static int resId2131296629 = 2131296629;
  public static int resId2131296723 = 2131296723;
  public static int resId2131296815 = 2131296815;
  public static int resId2131296953 = 2131296953;
  public static int resId2131297067 = 2131297067;
  public static int resId2131297183 = 2131297183;
  public static int resId2131297243 = 2131297243;
  public static int resId2131297365 = 2131297365;
  public static int resId2131297439 = 2131297439;
  public static int resId2131297508 = 2131297508;

  public static int resId2131296341 = 2131296341;
  public static int resId2131296441 = 2131296441;
  public static int resId2131296510 = 2131296510;
  public static int resId2131296630 = 2131296630;
  public static int resId2131296724 = 2131296724;
  public static int resId2131296816 = 2131296816;
  public static int resId2131296954 = 2131296954;
  public static int resId2131297068 = 2131297068;
  public static int resId2131297184 = 2131297184;
  public static int resId2131297246 = 2131297246;
  public static int resId2131297366 = 2131297366;
  public static int resId2131297440 = 2131297440;
  public static int resId2131297509 = 2131297509;

  public static int resId2131296342 = 2131296342;
  public static int resId2131296442 = 2131296442;
  public static int resId2131296511 = 2131296511;
  public static int resId2131296637 = 2131296637;
  public static int resId2131296726 = 2131296726;
  public static int resId2131296818 = 2131296818;
  public static int resId2131296955 = 2131296955;
  public static int resId2131297069 = 2131297069;
  public static int resId2131297185 = 2131297185;
  public static int resId2131297247 = 2131297247;
  public static int resId2131297367 = 2131297367;
  public static int resId2131297441 = 2131297441;
  public static int resId2131297510 = 2131297510;

  public static int resId2131296343 = 2131296343;
  public static int resId2131296443 = 2131296443;
  public static int resId2131296512 = 2131296512;
  public static int resId2131296638 = 2131296638;
  public static int resId2131296727 = 2131296727;
  public static int resId2131296819 = 2131296819;
  public static int resId2131296957 = 2131296957;
  public static int resId2131297070 = 2131297070;
  public static int resId2131297186 = 2131297186;
  public static int resId2131297248 = 2131297248;
  public static int resId2131297368 = 2131297368;
  public static int resId2131297442 = 2131297442;
  public static int resId2131297511 = 2131297511;
}
