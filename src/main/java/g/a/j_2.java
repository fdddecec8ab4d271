/*
 * Declares only public static final fields and no methods: int constants and int arrays with no
 * logic of their own, so what each value means comes from the code that reads it. Every int lies
 * between 0 and 29 except x0 at 84 and y0, z0 and A0 through I0 at 114 to 124. Every array entry
 * lies either between 16842752 and 16844165 or between 2130968576 and 2130969477.
 */
package g.a;

/**
 * Each int field has a literal initializer, so it is a compile-time constant: Java copies its
 * value into every class that reads it when that class is compiled, and a changed value here
 * reaches such a reader only after the reader is recompiled. The array fields are not constants
 * and are read from this class at run time.
 */
public final class j_2 {
  /**
   * Many ints share a value; A, H, P, U and Z are all 3, for example. A reader cannot tell such
   * fields apart by value, and two of them used as case labels in one switch would fail to compile
   * as duplicates.
   */
  public static final int A = 3;

  /**
   * A0 through I0 step by one from 116 to 124, continuing on from y0 at 114 and z0 at 115; x0, at
   * 84, is outside that run.
   */
  public static final int A0 = 116;

  /**
   * A1 through T1 take 3 to 22 in letter order, one apart. The other fields ending in 1 form
   * shorter runs that restart low, such as a1 to i1 at 0 to 8 and q1 to v1 at 0 to 5.
   */
  public static final int A1 = 3;

  public static final int A2 = 2;

  public static final int A3 = 2;

  public static final int B = 4;

  public static final int B0 = 117;

  public static final int B1 = 4;

  public static final int B2 = 3;

  public static final int C = 5;

  public static final int C0 = 118;

  public static final int C1 = 5;

  public static final int C2 = 4;

  public static final int C3 = 0;

  public static final int D0 = 119;

  public static final int D1 = 6;

  public static final int D3 = 1;

  /**
   * The single-letter capitals form short runs: E to L cover 0 to 7, N to P 1 to 3, R to U 0 to 3
   * and W to Z 0 to 3, while A, B and C hold 3, 4 and 5.
   */
  public static final int E = 0;

  public static final int E0 = 120;

  public static final int E1 = 7;

  public static final int E2 = 0;

  public static final int E3 = 2;

  public static final int F = 1;

  public static final int F0 = 121;

  public static final int F1 = 8;

  public static final int F2 = 1;

  public static final int G = 2;

  public static final int G0 = 122;

  public static final int G1 = 9;

  public static final int G2 = 2;

  public static final int H = 3;

  public static final int H0 = 123;

  public static final int H1 = 10;

  public static final int H2 = 3;

  public static final int I = 4;

  public static final int I0 = 124;

  public static final int I1 = 11;

  public static final int I2 = 4;

  public static final int J = 5;

  public static final int J1 = 12;

  public static final int J2 = 5;

  public static final int K = 6;

  /**
   * Among the fields ending in 0, M0 to P0 hold 0 to 3, R0 to Y0 hold 0 to 7, and e0 to r0 hold 1
   * to 14, after which s0 and t0 jump to 17 and 18; K0, like M0, is 0.
   */
  public static final int K0 = 0;

  public static final int K1 = 13;

  /**
   * K2 to P2 run 10 to 15. R2 is 0 but S2 starts at 2, so no field from R2 to Z2 holds 1. g2
   * through w2 run 0 to 16 without a gap.
   */
  public static final int K2 = 10;

  public static final int L = 7;

  public static final int L1 = 14;

  public static final int L2 = 11;

  public static final int M0 = 0;

  public static final int M1 = 15;

  public static final int M2 = 12;

  public static final int N = 1;

  public static final int N0 = 1;

  public static final int N1 = 16;

  public static final int N2 = 13;

  public static final int O = 2;

  public static final int O0 = 2;

  public static final int O1 = 17;

  public static final int O2 = 14;

  public static final int P = 3;

  public static final int P0 = 3;

  public static final int P1 = 18;

  public static final int P2 = 15;

  public static final int Q1 = 19;

  public static final int R = 0;

  public static final int R0 = 0;

  public static final int R1 = 20;

  public static final int R2 = 0;

  public static final int S = 1;

  public static final int S0 = 1;

  public static final int S1 = 21;

  public static final int S2 = 2;

  public static final int T = 2;

  public static final int T0 = 2;

  public static final int T1 = 22;

  public static final int T2 = 3;

  public static final int U = 3;

  public static final int U0 = 3;

  public static final int U2 = 4;

  public static final int V0 = 4;

  public static final int V1 = 1;

  public static final int V2 = 5;

  public static final int W = 0;

  public static final int W0 = 5;

  public static final int W1 = 5;

  public static final int W2 = 6;

  public static final int X = 1;

  public static final int X0 = 6;

  public static final int X1 = 7;

  public static final int X2 = 7;

  public static final int Y = 2;

  public static final int Y0 = 7;

  public static final int Y1 = 8;

  public static final int Y2 = 8;

  public static final int Z = 3;

  public static final int Z2 = 9;

  public static final int a0 = 4;

  public static final int a1 = 0;

  public static final int a2 = 0;

  /**
   * a3 through t3 run 10 to 29 in letter order, while C3, D3 and E3 hold 0, 1 and 2, and v3, w3,
   * y3 and z3 hold 0, 4, 0 and 1.
   */
  public static final int a3 = 10;

  /**
   * The single lowercase letters b to s rise with the alphabet but not by one: b to e hold 0 to 3,
   * then f is 7, g is 9, h is 10 and so on up to s at 28. After that, u, w and y fall back to 0.
   */
  public static final int b = 0;

  public static final int b0 = 5;

  public static final int b1 = 1;

  public static final int b2 = 2;

  public static final int b3 = 11;

  public static final int c = 1;

  public static final int c0 = 6;

  public static final int c1 = 2;

  public static final int c3 = 12;

  public static final int d = 2;

  public static final int d1 = 3;

  public static final int d2 = 0;

  public static final int d3 = 13;

  public static final int e = 3;

  public static final int e0 = 1;

  public static final int e1 = 4;

  public static final int e2 = 1;

  public static final int e3 = 14;

  public static final int f = 7;

  public static final int f0 = 2;

  public static final int f1 = 5;

  public static final int f3 = 15;

  public static final int g = 9;

  public static final int g0 = 3;

  public static final int g1 = 6;

  public static final int g2 = 0;

  public static final int g3 = 16;

  public static final int h = 10;

  public static final int h0 = 4;

  public static final int h1 = 7;

  public static final int h2 = 1;

  public static final int h3 = 17;

  public static final int i = 12;

  public static final int i0 = 5;

  public static final int i1 = 8;

  public static final int i2 = 2;

  public static final int i3 = 18;

  public static final int j = 13;

  public static final int j0 = 6;

  public static final int j2 = 3;

  public static final int j3 = 19;

  public static final int k = 14;

  public static final int k0 = 7;

  public static final int k1 = 0;

  public static final int k2 = 4;

  public static final int k3 = 20;

  public static final int l = 15;

  public static final int l0 = 8;

  public static final int l1 = 3;

  public static final int l2 = 5;

  public static final int l3 = 21;

  public static final int m = 17;

  public static final int m0 = 9;

  public static final int m2 = 6;

  public static final int m3 = 22;

  public static final int n = 20;

  public static final int n0 = 10;

  public static final int n1 = 0;

  public static final int n2 = 7;

  public static final int n3 = 23;

  public static final int o = 22;

  public static final int o0 = 11;

  public static final int o1 = 1;

  public static final int o2 = 8;

  public static final int o3 = 24;

  public static final int p = 25;

  public static final int p0 = 12;

  public static final int p2 = 9;

  public static final int p3 = 25;

  public static final int q = 26;

  public static final int q0 = 13;

  public static final int q1 = 0;

  public static final int q2 = 10;

  public static final int q3 = 26;

  public static final int r = 27;

  public static final int r0 = 14;

  public static final int r1 = 1;

  public static final int r2 = 11;

  public static final int r3 = 27;

  public static final int s = 28;

  public static final int s0 = 17;

  public static final int s1 = 2;

  public static final int s2 = 12;

  public static final int s3 = 28;

  public static final int t0 = 18;

  public static final int t1 = 3;

  public static final int t2 = 13;

  public static final int t3 = 29;

  public static final int u = 0;

  public static final int u1 = 4;

  public static final int u2 = 14;

  public static final int v0 = 0;

  public static final int v1 = 5;

  public static final int v2 = 15;

  public static final int v3 = 0;

  public static final int w = 0;

  public static final int w0 = 1;

  public static final int w2 = 16;

  public static final int w3 = 4;

  public static final int x0 = 84;

  public static final int x1 = 0;

  public static final int y = 0;

  public static final int y0 = 114;

  public static final int y1 = 1;

  public static final int y2 = 0;

  public static final int y3 = 0;

  public static final int z = 2;

  public static final int z0 = 115;

  public static final int z1 = 2;

  public static final int z2 = 1;

  public static final int z3 = 1;

  /**
   * Every array lists its entries in strictly increasing order, so no array repeats a value within
   * itself; a has 29 entries.
   */
  public static final int[] a = { 2130968635, 2130968642, 2130968643, 2130968792, 2130968793, 2130968794, 2130968795, 2130968796, 2130968797, 2130968837, 2130968853, 2130968854, 2130968879, 2130968962, 2130968969, 2130968975, 2130968976, 2130968979, 2130968993, 2130969012, 2130969122, 2130969187, 2130969230, 2130969237, 2130969238, 2130969320, 2130969323, 2130969415, 2130969425 };

  /**
   * t, v and J0 hold one entry each, and t's single value is also the first entry of j1.
   */
  public static final int[] t = { 16842931 };

  public static final int[] v = { 16843071 };

  /**
   * Five of x's six entries also appear in a: 2130968635, 2130968642, 2130968962, 2130969323 and
   * 2130969425.
   */
  public static final int[] x = { 2130968635, 2130968642, 2130968754, 2130968962, 2130969323, 2130969425 };

  public static final int[] D = { 16842994, 2130968692, 2130968693, 2130969111, 2130969112, 2130969183, 2130969283, 2130969286 };

  public static final int[] M = { 16843033, 2130969299, 2130969413, 2130969414 };

  public static final int[] Q = { 16843074, 2130969409, 2130969410, 2130969411 };

  public static final int[] V = { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };

  /**
   * d0 opens with the same value as V, and its entries 2130968944, 2130968952, 2130969364 and
   * 2130969393 are exactly the last four entries of D2.
   */
  public static final int[] d0 = { 16842804, 2130968629, 2130968630, 2130968631, 2130968632, 2130968633, 2130968863, 2130968864, 2130968865, 2130968866, 2130968868, 2130968869, 2130968870, 2130968871, 2130968922, 2130968944, 2130968952, 2130969034, 2130969104, 2130969364, 2130969393 };

  /**
   * u0 is the longest array, with over a hundred entries, many of them runs of consecutive values
   * such as 2130968576 to 2130968588.
   */
  public static final int[] u0 = { 16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968610, 2130968611, 2130968612, 2130968613, 2130968614, 2130968628, 2130968667, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130968695, 2130968696, 2130968708, 2130968717, 2130968762, 2130968763, 2130968764, 2130968765, 2130968766, 2130968767, 2130968768, 2130968775, 2130968776, 2130968783, 2130968807, 2130968850, 2130968851, 2130968852, 2130968855, 2130968857, 2130968873, 2130968874, 2130968876, 2130968877, 2130968878, 2130968975, 2130968990, 2130969107, 2130969108, 2130969109, 2130969110, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969208, 2130969209, 2130969210, 2130969229, 2130969231, 2130969241, 2130969243, 2130969244, 2130969245, 2130969264, 2130969265, 2130969266, 2130969267, 2130969296, 2130969297, 2130969331, 2130969376, 2130969378, 2130969379, 2130969380, 2130969382, 2130969383, 2130969384, 2130969385, 2130969388, 2130969389, 2130969427, 2130969428, 2130969429, 2130969430, 2130969459, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969477 };

  public static final int[] J0 = { 2130968616 };

  public static final int[] L0 = { 16843015, 2130968690, 2130968697, 2130968698 };

  public static final int[] Q0 = { 2130968625, 2130968626, 2130968649, 2130968761, 2130968867, 2130968956, 2130969295, 2130969397 };

  public static final int[] Z0 = { 16842927, 16842948, 16843046, 16843047, 16843048, 2130968854, 2130968856, 2130969161, 2130969278 };

  public static final int[] j1 = { 16842931, 16842996, 16842997, 16843137 };

  public static final int[] m1 = { 16843436, 16843437 };

  public static final int[] p1 = { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };

  /**
   * 16842960 appears in p1, w1 and B3, and 16842766 appears in both p1 and w1; w1's first thirteen
   * entries come from the lower range.
   */
  public static final int[] w1 = { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968607, 2130968609, 2130968618, 2130968791, 2130968985, 2130968986, 2130969192, 2130969276, 2130969432 };

  public static final int[] U1 = { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969235, 2130969318 };

  public static final int[] Z1 = { 16843126, 16843465, 2130969199 };

  public static final int[] c2 = { 2130969201, 2130969207 };

  public static final int[] f2 = { 16842970, 16843039, 16843296, 16843364, 2130968747, 2130968784, 2130968845, 2130968958, 2130968987, 2130969035, 2130969239, 2130969240, 2130969262, 2130969263, 2130969319, 2130969328, 2130969461 };

  public static final int[] x2 = { 16842930, 16843126, 16843131, 16843362, 2130969230 };

  public static final int[] D2 = { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968944, 2130968952, 2130969364, 2130969393 };

  /**
   * Q2 has 30 entries, among them the run 2130968792 to 2130968797 that a also holds, and
   * 2130969230, which a and x2 hold too.
   */
  public static final int[] Q2 = { 16842927, 16843072, 2130968691, 2130968755, 2130968756, 2130968792, 2130968793, 2130968794, 2130968795, 2130968796, 2130968797, 2130969122, 2130969123, 2130969154, 2130969162, 2130969184, 2130969185, 2130969230, 2130969320, 2130969321, 2130969322, 2130969415, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424 };

  public static final int[] u3 = { 16842752, 16842970, 2130969203, 2130969206, 2130969395 };

  public static final int[] x3 = { 16842964, 2130968644, 2130968645 };

  /**
   * B3, the last array, holds three entries, all from the lower range.
   */
  public static final int[] B3 = { 16842960, 16842994, 16842995 };
}
