/*
 * Holds two groups of fixed data and no behavior. The first group is int constants with values
 * from 0 to 64; the second is int arrays that list int values in a fixed order. Nothing here
 * computes anything, so other code only reads the fields. Each int constant is a compile-time
 * constant, so its value is copied into every class that reads it, while each array field is read
 * at run time and gives every reader the same array object. When one of the int constants is used
 * as a position in one of the arrays, it must be below that array's length, or the read throws
 * ArrayIndexOutOfBoundsException.
 */
package d.d.b.d;

/**
 * Final, so no subclass can add to it. Because no constructor is declared, Java supplies a default
 * public one, but an instance would hold nothing, since every field is static.
 */
public final class StyleableIds {
  /**
   * A static final int set from a literal is a compile-time constant. A class that reads
   * styleIndexA0 has the value 2 fixed into it when that class is compiled, so changing the value
   * here reaches other classes only after they are recompiled as well.
   */
  public static final int styleIndexA0 = 2;
  /**
   * Values repeat across names: styleIndexA1, styleIndexA3, styleIndexD1 and styleIndexE all hold
   * 0. A value therefore cannot be traced back to a single name, and using two such names as case
   * labels in one switch fails to compile as a duplicate label.
   */
  public static final int styleIndexA1 = 0;
  /**
   * Names ending in 3 count up by one per letter from here: A3 is 0, B3 is 1, C3 is 2, and so on
   * to J3 at 9. The count restarts further down at L3.
   */
  public static final int styleIndexA3 = 0;
  /**
   * Names ending in 5, from A5 to X5, hold the same values as the names ending in 0 with the same
   * letter, from 2 up to 25. For example, A5 and A0 are both 2, and X5 and X0 are both 25. They
   * are still separate constants, so changing one leaves the other unchanged.
   */
  public static final int styleIndexA5 = 2;
  /**
   * Names ending in 6 begin at 11 here and add one per letter: B6 is 12, C6 is 13, and so on
   * through Z6 at 36. The count then carries on into the lowercase names ending in 7, starting
   * with LowerA7 at 37.
   */
  public static final int styleIndexA6 = 11;
  /**
   * Names ending in 0 add one per letter from A0 at 2: B0 is 3, C0 is 4, and so on up to Z0 at 27.
   * The lowercase names ending in 1 continue from there.
   */
  public static final int styleIndexB0 = 3;
  public static final int styleIndexB1 = 1;
  public static final int styleIndexB3 = 1;
  public static final int styleIndexB5 = 3;
  public static final int styleIndexB6 = 12;
  /**
   * B7, C7 and D7 form their own short count of 0, 1 and 2. This is separate from the lowercase
   * names ending in 7, which start at 37.
   */
  public static final int styleIndexB7 = 0;
  public static final int styleIndexC0 = 4;
  public static final int styleIndexC3 = 2;
  public static final int styleIndexC5 = 4;
  public static final int styleIndexC6 = 13;
  public static final int styleIndexC7 = 1;
  public static final int styleIndexD0 = 5;
  /**
   * D1, E1 and F1 count 0, 1 and 2. Further down, V1 and W1 restart at 0 and 1, and Y1 and Z1 do
   * the same, so the digit 1 does not mark a single range of values.
   */
  public static final int styleIndexD1 = 0;
  public static final int styleIndexD3 = 3;
  public static final int styleIndexD5 = 5;
  public static final int styleIndexD6 = 14;
  public static final int styleIndexD7 = 2;
  /**
   * Single-letter names from E to P count from 0 to 11, one per letter. A second count starts at R
   * with 1 and runs to Y at 8.
   */
  public static final int styleIndexE = 0;
  public static final int styleIndexE0 = 6;
  public static final int styleIndexE1 = 1;
  public static final int styleIndexE3 = 4;
  public static final int styleIndexE5 = 6;
  public static final int styleIndexE6 = 15;
  public static final int styleIndexF = 1;
  public static final int styleIndexF0 = 7;
  public static final int styleIndexF1 = 2;
  public static final int styleIndexF3 = 5;
  public static final int styleIndexF5 = 7;
  public static final int styleIndexF6 = 16;
  public static final int styleIndexG = 2;
  public static final int styleIndexG0 = 8;
  public static final int styleIndexG3 = 6;
  public static final int styleIndexG5 = 8;
  public static final int styleIndexG6 = 17;
  public static final int styleIndexH = 3;
  public static final int styleIndexH0 = 9;
  public static final int styleIndexH3 = 7;
  public static final int styleIndexH5 = 9;
  public static final int styleIndexH6 = 18;
  public static final int styleIndexI = 4;
  public static final int styleIndexI0 = 10;
  public static final int styleIndexI3 = 8;
  public static final int styleIndexI5 = 10;
  public static final int styleIndexI6 = 19;
  public static final int styleIndexJ = 5;
  public static final int styleIndexJ0 = 11;
  public static final int styleIndexJ3 = 9;
  public static final int styleIndexJ5 = 11;
  public static final int styleIndexJ6 = 20;
  public static final int styleIndexK = 6;
  public static final int styleIndexK0 = 12;
  /**
   * K4 is 0, as are Q4 and T4. From T4 on, the names ending in 4 add one per letter: U4 is 1, V4
   * is 2, and so on up to Z4 at 6.
   */
  public static final int styleIndexK4 = 0;
  public static final int styleIndexK5 = 12;
  public static final int styleIndexK6 = 21;
  public static final int styleIndexL = 7;
  public static final int styleIndexL0 = 13;
  /**
   * L2 and M2 count 0 and 1, and R2 is 0 on its own. T2 starts another count that runs from 0 at
   * T2 up to Z2 at 6.
   */
  public static final int styleIndexL2 = 0;
  /**
   * Names ending in 3 restart here: L3 is 0, M3 is 1, and so on through R3 at 6. After that, S3 is
   * 10 and T3 is 11, and V3, W3 and Z3 go back to 0, 1 and 0.
   */
  public static final int styleIndexL3 = 0;
  public static final int styleIndexL5 = 13;
  public static final int styleIndexL6 = 22;
  public static final int styleIndexM = 8;
  public static final int styleIndexM0 = 14;
  public static final int styleIndexM2 = 1;
  public static final int styleIndexM3 = 1;
  public static final int styleIndexM5 = 14;
  public static final int styleIndexM6 = 23;
  public static final int styleIndexN = 9;
  public static final int styleIndexN0 = 15;
  public static final int styleIndexN3 = 2;
  public static final int styleIndexN5 = 15;
  public static final int styleIndexN6 = 24;
  public static final int styleIndexO = 10;
  public static final int styleIndexO0 = 16;
  public static final int styleIndexO3 = 3;
  public static final int styleIndexO5 = 16;
  public static final int styleIndexO6 = 25;
  public static final int styleIndexP = 11;
  public static final int styleIndexP0 = 17;
  public static final int styleIndexP3 = 4;
  public static final int styleIndexP5 = 17;
  public static final int styleIndexP6 = 26;
  public static final int styleIndexQ0 = 18;
  public static final int styleIndexQ3 = 5;
  public static final int styleIndexQ4 = 0;
  public static final int styleIndexQ5 = 18;
  public static final int styleIndexQ6 = 27;
  public static final int styleIndexR = 1;
  public static final int styleIndexR0 = 19;
  public static final int styleIndexR2 = 0;
  public static final int styleIndexR3 = 6;
  public static final int styleIndexR5 = 19;
  public static final int styleIndexR6 = 28;
  public static final int styleIndexS = 2;
  public static final int styleIndexS0 = 20;
  public static final int styleIndexS3 = 10;
  public static final int styleIndexS5 = 20;
  public static final int styleIndexS6 = 29;
  public static final int styleIndexT = 3;
  public static final int styleIndexT0 = 21;
  public static final int styleIndexT2 = 0;
  public static final int styleIndexT3 = 11;
  public static final int styleIndexT4 = 0;
  public static final int styleIndexT5 = 21;
  public static final int styleIndexT6 = 30;
  public static final int styleIndexU = 4;
  public static final int styleIndexU0 = 22;
  public static final int styleIndexU2 = 1;
  public static final int styleIndexU4 = 1;
  public static final int styleIndexU5 = 22;
  public static final int styleIndexU6 = 31;
  public static final int styleIndexV = 5;
  public static final int styleIndexV0 = 23;
  public static final int styleIndexV1 = 0;
  public static final int styleIndexV2 = 2;
  public static final int styleIndexV3 = 0;
  public static final int styleIndexV4 = 2;
  public static final int styleIndexV5 = 23;
  public static final int styleIndexV6 = 32;
  public static final int styleIndexW = 6;
  public static final int styleIndexW0 = 24;
  public static final int styleIndexW1 = 1;
  public static final int styleIndexW2 = 3;
  public static final int styleIndexW3 = 1;
  public static final int styleIndexW4 = 3;
  public static final int styleIndexW5 = 24;
  public static final int styleIndexW6 = 33;
  public static final int styleIndexX = 7;
  public static final int styleIndexX0 = 25;
  public static final int styleIndexX2 = 4;
  public static final int styleIndexX4 = 4;
  public static final int styleIndexX5 = 25;
  public static final int styleIndexX6 = 34;
  public static final int styleIndexY = 8;
  public static final int styleIndexY0 = 26;
  public static final int styleIndexY1 = 0;
  public static final int styleIndexY2 = 5;
  public static final int styleIndexY4 = 5;
  public static final int styleIndexY6 = 35;
  public static final int styleIndexZ0 = 27;
  public static final int styleIndexZ1 = 1;
  public static final int styleIndexZ2 = 6;
  public static final int styleIndexZ3 = 0;
  public static final int styleIndexZ4 = 6;
  /**
   * Z5 is 0, unlike the names from A5 to X5, which run from 2 to 25. LowerH5 later begins yet
   * another count at 0.
   */
  public static final int styleIndexZ5 = 0;
  public static final int styleIndexZ6 = 36;
  /**
   * Lowercase names ending in 1 carry on from Z0 at 27: LowerA1 is 28, and the values rise to
   * LowerM1 at 41. LowerO1 to LowerU1, and LowerW1 to LowerY1, fall back to short counts that
   * start at 0.
   */
  public static final int styleIndexLowerA1 = 28;
  /**
   * LowerA2 is 2, and the lowercase names ending in 2 add one per letter up to LowerK2 at 12;
   * LowerL2 is then 15 and LowerM2 is 16. LowerO2, LowerQ2 and LowerV2 are each 0, and the names
   * near them hold small values from 0 to 2.
   */
  public static final int styleIndexLowerA2 = 2;
  /**
   * Lowercase names ending in 3 climb from LowerA3 at 7 to LowerL3 at 20. From LowerN3 on, they
   * drop back to small values between 0 and 9.
   */
  public static final int styleIndexLowerA3 = 7;
  public static final int styleIndexLowerA4 = 1;
  public static final int styleIndexLowerA5 = 7;
  /**
   * From LowerA6 at 1, the lowercase names ending in 6 add one per letter to LowerJ6 at 10;
   * LowerK6 is then 12 and LowerL6 is 14. LowerN6 and LowerP6 are 0, and a new count runs from
   * LowerP6 up to LowerZ6 at 10.
   */
  public static final int styleIndexLowerA6 = 1;
  /**
   * The lowercase names ending in 7 run from LowerA7 at 37 to LowerR7 at 54, and then from LowerS7
   * at 57 up to LowerZ7 at 64.
   */
  public static final int styleIndexLowerA7 = 37;
  public static final int styleIndexLowerB1 = 29;
  public static final int styleIndexLowerB2 = 3;
  public static final int styleIndexLowerB3 = 8;
  public static final int styleIndexLowerB5 = 8;
  public static final int styleIndexLowerB6 = 2;
  public static final int styleIndexLowerB7 = 38;
  /**
   * Lowercase names ending in 0 start here at 0 and add one per letter: LowerD0 is 1, LowerE0 is
   * 2, and so on up to LowerT0 at 17. Later, LowerW0, LowerY0 and LowerZ0 hold 3, 0 and 1.
   */
  public static final int styleIndexLowerC0 = 0;
  public static final int styleIndexLowerC1 = 30;
  public static final int styleIndexLowerC2 = 4;
  public static final int styleIndexLowerC3 = 9;
  /**
   * The lowercase names ending in 4 stay between 0 and 2 and restart often. LowerC4 is 0 and
   * LowerD4 is 1, then LowerF4, LowerG4 and LowerH4 are 0, 1 and 2. The same 0, 1, 2 pattern
   * repeats from LowerJ4 to LowerL4 and from LowerO4 to LowerQ4.
   */
  public static final int styleIndexLowerC4 = 0;
  public static final int styleIndexLowerC5 = 9;
  public static final int styleIndexLowerC6 = 3;
  public static final int styleIndexLowerC7 = 39;
  public static final int styleIndexLowerD0 = 1;
  public static final int styleIndexLowerD1 = 31;
  public static final int styleIndexLowerD2 = 5;
  public static final int styleIndexLowerD3 = 10;
  public static final int styleIndexLowerD4 = 1;
  public static final int styleIndexLowerD6 = 4;
  public static final int styleIndexLowerD7 = 40;
  public static final int styleIndexLowerE0 = 2;
  public static final int styleIndexLowerE1 = 32;
  public static final int styleIndexLowerE2 = 6;
  public static final int styleIndexLowerE3 = 11;
  public static final int styleIndexLowerE6 = 5;
  public static final int styleIndexLowerE7 = 41;
  public static final int styleIndexLowerF0 = 3;
  public static final int styleIndexLowerF1 = 33;
  public static final int styleIndexLowerF2 = 7;
  public static final int styleIndexLowerF3 = 12;
  public static final int styleIndexLowerF4 = 0;
  public static final int styleIndexLowerF6 = 6;
  public static final int styleIndexLowerF7 = 42;
  public static final int styleIndexLowerG0 = 4;
  public static final int styleIndexLowerG1 = 34;
  public static final int styleIndexLowerG2 = 8;
  public static final int styleIndexLowerG3 = 13;
  public static final int styleIndexLowerG4 = 1;
  public static final int styleIndexLowerG6 = 7;
  public static final int styleIndexLowerG7 = 43;
  public static final int styleIndexLowerH0 = 5;
  public static final int styleIndexLowerH1 = 35;
  public static final int styleIndexLowerH2 = 9;
  public static final int styleIndexLowerH3 = 14;
  public static final int styleIndexLowerH4 = 2;
  /**
   * LowerH5 starts a count at 0 for the lowercase names ending in 5: LowerI5 is 1, and so on up to
   * LowerO5 at 7. LowerY5 and LowerZ5 later restart at 0 and 1.
   */
  public static final int styleIndexLowerH5 = 0;
  public static final int styleIndexLowerH6 = 8;
  public static final int styleIndexLowerH7 = 44;
  public static final int styleIndexLowerI0 = 6;
  public static final int styleIndexLowerI1 = 36;
  public static final int styleIndexLowerI2 = 10;
  public static final int styleIndexLowerI3 = 15;
  public static final int styleIndexLowerI5 = 1;
  public static final int styleIndexLowerI6 = 9;
  public static final int styleIndexLowerI7 = 45;
  public static final int styleIndexLowerJ0 = 7;
  public static final int styleIndexLowerJ1 = 37;
  public static final int styleIndexLowerJ2 = 11;
  public static final int styleIndexLowerJ3 = 16;
  public static final int styleIndexLowerJ4 = 0;
  public static final int styleIndexLowerJ5 = 2;
  public static final int styleIndexLowerJ6 = 10;
  public static final int styleIndexLowerJ7 = 46;
  public static final int styleIndexLowerK0 = 8;
  public static final int styleIndexLowerK1 = 39;
  public static final int styleIndexLowerK2 = 12;
  public static final int styleIndexLowerK3 = 19;
  public static final int styleIndexLowerK4 = 1;
  public static final int styleIndexLowerK5 = 3;
  public static final int styleIndexLowerK6 = 12;
  public static final int styleIndexLowerK7 = 47;
  /**
   * Lowercase single-letter names count from LowerL at 0 to LowerS at 7. LowerV, LowerW and LowerX
   * restart at 0, 1 and 2.
   */
  public static final int styleIndexLowerL = 0;
  public static final int styleIndexLowerL0 = 9;
  public static final int styleIndexLowerL1 = 40;
  public static final int styleIndexLowerL2 = 15;
  public static final int styleIndexLowerL3 = 20;
  public static final int styleIndexLowerL4 = 2;
  public static final int styleIndexLowerL5 = 4;
  public static final int styleIndexLowerL6 = 14;
  public static final int styleIndexLowerL7 = 48;
  public static final int styleIndexLowerM = 1;
  public static final int styleIndexLowerM0 = 10;
  public static final int styleIndexLowerM1 = 41;
  public static final int styleIndexLowerM2 = 16;
  public static final int styleIndexLowerM5 = 5;
  public static final int styleIndexLowerM7 = 49;
  public static final int styleIndexLowerN = 2;
  public static final int styleIndexLowerN0 = 11;
  public static final int styleIndexLowerN3 = 0;
  public static final int styleIndexLowerN5 = 6;
  public static final int styleIndexLowerN6 = 0;
  public static final int styleIndexLowerN7 = 50;
  public static final int styleIndexLowerO = 3;
  public static final int styleIndexLowerO0 = 12;
  public static final int styleIndexLowerO1 = 0;
  public static final int styleIndexLowerO2 = 0;
  public static final int styleIndexLowerO3 = 1;
  public static final int styleIndexLowerO4 = 0;
  public static final int styleIndexLowerO5 = 7;
  public static final int styleIndexLowerO7 = 51;
  public static final int styleIndexLowerP = 4;
  public static final int styleIndexLowerP0 = 13;
  public static final int styleIndexLowerP1 = 1;
  public static final int styleIndexLowerP3 = 2;
  public static final int styleIndexLowerP4 = 1;
  public static final int styleIndexLowerP6 = 0;
  public static final int styleIndexLowerP7 = 52;
  public static final int styleIndexLowerQ = 5;
  public static final int styleIndexLowerQ0 = 14;
  public static final int styleIndexLowerQ1 = 2;
  public static final int styleIndexLowerQ2 = 0;
  public static final int styleIndexLowerQ4 = 2;
  public static final int styleIndexLowerQ6 = 1;
  public static final int styleIndexLowerQ7 = 53;
  public static final int styleIndexLowerR = 6;
  public static final int styleIndexLowerR0 = 15;
  public static final int styleIndexLowerR1 = 3;
  public static final int styleIndexLowerR2 = 1;
  public static final int styleIndexLowerR3 = 1;
  public static final int styleIndexLowerR6 = 2;
  public static final int styleIndexLowerR7 = 54;
  public static final int styleIndexLowerS = 7;
  public static final int styleIndexLowerS0 = 16;
  public static final int styleIndexLowerS1 = 4;
  public static final int styleIndexLowerS3 = 2;
  public static final int styleIndexLowerS6 = 3;
  public static final int styleIndexLowerS7 = 57;
  public static final int styleIndexLowerT0 = 17;
  public static final int styleIndexLowerT1 = 5;
  public static final int styleIndexLowerT3 = 3;
  public static final int styleIndexLowerT6 = 4;
  public static final int styleIndexLowerT7 = 58;
  public static final int styleIndexLowerU1 = 6;
  public static final int styleIndexLowerU3 = 4;
  public static final int styleIndexLowerU6 = 5;
  public static final int styleIndexLowerU7 = 59;
  public static final int styleIndexLowerV = 0;
  public static final int styleIndexLowerV2 = 0;
  public static final int styleIndexLowerV3 = 6;
  public static final int styleIndexLowerV6 = 6;
  public static final int styleIndexLowerV7 = 60;
  public static final int styleIndexLowerW = 1;
  public static final int styleIndexLowerW0 = 3;
  public static final int styleIndexLowerW1 = 0;
  public static final int styleIndexLowerW2 = 1;
  public static final int styleIndexLowerW3 = 7;
  public static final int styleIndexLowerW6 = 7;
  public static final int styleIndexLowerW7 = 61;
  public static final int styleIndexLowerX = 2;
  public static final int styleIndexLowerX1 = 1;
  public static final int styleIndexLowerX2 = 2;
  public static final int styleIndexLowerX3 = 8;
  public static final int styleIndexLowerX6 = 8;
  public static final int styleIndexLowerX7 = 62;
  public static final int styleIndexLowerY0 = 0;
  public static final int styleIndexLowerY1 = 2;
  public static final int styleIndexLowerY3 = 9;
  public static final int styleIndexLowerY5 = 0;
  public static final int styleIndexLowerY6 = 9;
  public static final int styleIndexLowerY7 = 63;
  public static final int styleIndexLowerZ0 = 1;
  public static final int styleIndexLowerZ5 = 1;
  public static final int styleIndexLowerZ6 = 10;
  /**
   * 64 is the largest value among all the int constants here. Reading an array at that position
   * needs an array of at least 65 elements, and many arrays below are far shorter;
   * styleAttrsLowerA, for example, has 29.
   */
  public static final int styleIndexLowerZ7 = 64;
  /**
   * Array fields are not compile-time constants: each reader gets, at run time, the one array
   * object this field points to. The 29 values here ascend, so the valid positions are 0 to 28.
   * Because the order is ascending, Arrays.binarySearch can return a value's position; adding a
   * value out of order would make such a search unreliable.
   */
  public static final int[] styleAttrsLowerA = { 2130968643, 2130968651, 2130968652, 2130968883, 2130968884, 2130968885, 2130968886, 2130968887, 2130968888, 2130968972, 2130968990, 2130968991, 2130969022, 2130969129, 2130969136, 2130969142, 2130969143, 2130969147, 2130969166, 2130969187, 2130969314, 2130969420, 2130969468, 2130969477, 2130969478, 2130969584, 2130969588, 2130969719, 2130969732 };
  /**
   * This array has one element, so 0 is its only valid position. The same value, 16842931, also
   * opens styleAttrsP1, styleAttrsJ2 and styleAttrsD4, at position 0 in each.
   */
  public static final int[] styleAttrsLowerB = { 16842931 };
  public static final int[] styleAttrsLowerC = { 16843071 };
  /**
   * Zero length: any read by position throws ArrayIndexOutOfBoundsException, and a for-each loop
   * over it runs no iterations. It is still a real, non-null array object.
   */
  public static final int[] styleAttrsLowerD = new int[0];
  /**
   * Six values, five of which also occur in styleAttrsLowerA, but at other positions. For example,
   * 2130969129 is at position 3 here and at position 13 there, so a position found in one array
   * cannot be used in the other.
   */
  public static final int[] styleAttrsLowerE = { 2130968643, 2130968651, 2130968807, 2130969129, 2130969588, 2130969732 };
  public static final int[] styleAttrsLowerF = { 2130969045, 2130969172 };
  /**
   * Where an array mixes values below 17,000,000 with values above 2,000,000,000, ascending order
   * puts the smaller ones first. Here 16842994 sits at position 0, ahead of seven larger values.
   */
  public static final int[] styleAttrsLowerG = { 16842994, 2130968706, 2130968709, 2130969302, 2130969303, 2130969416, 2130969536, 2130969538 };
  /**
   * This array holds the same six values, in the same order, as styleAttrsLowerR5. The two
   * initializers build two separate arrays, so styleAttrsLowerH == styleAttrsLowerR5 is false
   * while Arrays.equals on them is true, and a write into one does not show in the other.
   */
  public static final int[] styleAttrsLowerH = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
  public static final int[] styleAttrsLowerI = { 16842960, 16843161 };
  /**
   * Its first value, 16843161, is also the only value in styleAttrsLowerS5 and the second value in
   * styleAttrsLowerI. The same value therefore sits at position 0 here and at position 1 in
   * styleAttrsLowerI.
   */
  public static final int[] styleAttrsLowerJ = { 16843161, 16843849, 16843850, 16843851 };
  /**
   * Eight values. The value 2130969022 at position 3 here is the same value that sits at position
   * 0 in styleAttrsS1 and at position 12 in styleAttrsLowerA.
   */
  public static final int[] styleAttrsLowerK = { 16842964, 16843919, 16844096, 2130969022, 2130969046, 2130969291, 2130969292, 2130969574 };
  public static final int[] styleAttrsLowerT = { 2130969568, 2130969569, 2130969571, 2130969572 };
  public static final int[] styleAttrsLowerU = { 2130969287, 2130969288, 2130969289 };
  public static final int[] styleAttrsLowerY = { 16843033, 2130969559, 2130969717, 2130969718 };
  public static final int[] styleAttrsLowerZ = { 16843074, 2130969713, 2130969714, 2130969715 };
  /**
   * Seven values, all below 17,000,000, in ascending order from 16842804 to 16843667. The first
   * value, 16842804, also opens styleAttrsB, styleAttrsLowerI4, styleAttrsA7 and styleAttrsF7.
   */
  public static final int[] styleAttrsA = { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
  /**
   * 22 values, so the valid positions are 0 to 21. The values 2130969106, 2130969115, 2130969630
   * and 2130969685 sit at positions 16, 17, 20 and 21 here, and they are the last four values, at
   * positions 12 to 15, in styleAttrsY5.
   */
  public static final int[] styleAttrsB = { 16842804, 2130968637, 2130968638, 2130968639, 2130968640, 2130968641, 2130969003, 2130969004, 2130969005, 2130969006, 2130969008, 2130969009, 2130969010, 2130969011, 2130969026, 2130969075, 2130969106, 2130969115, 2130969213, 2130969294, 2130969630, 2130969685 };
  /**
   * Long ascending list in which the first two values are below 17,000,000 and the rest are above.
   * The values have gaps; for example, 2130968590 is followed by 2130968592. A position therefore
   * cannot be computed by subtracting the first large value from another value; it has to be
   * looked up.
   */
  public static final int[] styleAttrsC = { 16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968614, 2130968615, 2130968616, 2130968617, 2130968618, 2130968636, 2130968680, 2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968711, 2130968712, 2130968752, 2130968761, 2130968820, 2130968821, 2130968822, 2130968824, 2130968825, 2130968826, 2130968827, 2130968844, 2130968846, 2130968857, 2130968898, 2130968987, 2130968988, 2130968989, 2130968993, 2130968998, 2130969015, 2130969016, 2130969019, 2130969020, 2130969021, 2130969142, 2130969160, 2130969298, 2130969299, 2130969300, 2130969301, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969445, 2130969446, 2130969447, 2130969467, 2130969469, 2130969485, 2130969487, 2130969488, 2130969489, 2130969513, 2130969514, 2130969515, 2130969516, 2130969551, 2130969552, 2130969595, 2130969653, 2130969655, 2130969656, 2130969657, 2130969659, 2130969660, 2130969661, 2130969662, 2130969673, 2130969674, 2130969734, 2130969735, 2130969738, 2130969739, 2130969780, 2130969794, 2130969795, 2130969796, 2130969797, 2130969798, 2130969799, 2130969800, 2130969801, 2130969802, 2130969803 };
  /**
   * Twelve values, all above 2,000,000,000. Only some neighbors are consecutive, such as
   * 2130969144 and 2130969145 at positions 6 and 7.
   */
  public static final int[] styleAttrsD = { 2130968644, 2130968655, 2130968656, 2130968658, 2130968659, 2130968660, 2130969144, 2130969145, 2130969366, 2130969426, 2130969778, 2130969779 };
  public static final int[] styleAttrsQ = { 16843065, 2130969134, 2130969167, 2130969377, 2130969529, 2130969531, 2130969747, 2130969750, 2130969752 };
  /**
   * Twelve values. The values 2130969438, 2130969440 and 2130969441, at positions 9 to 11 here,
   * also appear in styleAttrsLowerB0 and styleAttrsB2. Both of those arrays follow them with
   * 2130969444, which this array does not contain.
   */
  public static final int[] styleAttrsZ = { 2130968653, 2130969022, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969137, 2130969419, 2130969438, 2130969440, 2130969441 };
  public static final int[] styleAttrsLowerA0 = { 16843072, 2130969181 };
  /**
   * 19 values: three below 17,000,000 first, then 16 above. The array ends with 2130969520 and
   * 2130969523, the same pair that forms the whole of styleAttrsLowerB4.
   */
  public static final int[] styleAttrsLowerB0 = { 16843039, 16843040, 16843840, 2130968653, 2130968667, 2130968668, 2130968669, 2130968670, 2130968671, 2130968673, 2130968674, 2130968675, 2130969123, 2130969438, 2130969440, 2130969441, 2130969444, 2130969520, 2130969523 };
  public static final int[] styleAttrsLowerU0 = { 2130968619 };
  /**
   * Thirteen values. The five at positions 8 to 12 (2130968889, 2130968890, 2130968892, 2130968893
   * and 2130968895) also fill positions 0, 1, 3, 4 and 6 of styleAttrsLowerD5. That array also
   * holds 2130968891 and 2130968894 between them.
   */
  public static final int[] styleAttrsLowerV0 = { 16843071, 16843072, 2130968726, 2130968727, 2130968728, 2130968732, 2130968733, 2130968736, 2130968889, 2130968890, 2130968892, 2130968893, 2130968895 };
  /**
   * 42 values, so the valid positions run from 0 to 41. The first seven values are below
   * 17,000,000, and the remaining 35 are above 2,000,000,000, in ascending order.
   */
  public static final int[] styleAttrsLowerX0 = { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968755, 2130968756, 2130968759, 2130968760, 2130968762, 2130968763, 2130968764, 2130968766, 2130968767, 2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968777, 2130968778, 2130968779, 2130968781, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968805, 2130968806, 2130969036, 2130969135, 2130969148, 2130969152, 2130969501, 2130969520, 2130969523, 2130969533, 2130969675, 2130969694 };
  /**
   * Seven values. This array shares 2130969517 and 2130969540 with styleAttrsLowerM3, at positions
   * 4 and 6 here against 1 and 2 there.
   */
  public static final int[] styleAttrsLowerN1 = { 2130968754, 2130968773, 2130968774, 2130968775, 2130969517, 2130969539, 2130969540 };
  public static final int[] styleAttrsLowerV1 = { 2130969168, 2130969170, 2130969171 };
  public static final int[] styleAttrsLowerZ1 = { 2130968796, 2130968799 };
  /**
   * Its second value, 2130969354, is the only value in styleAttrsJ4, where it sits at position 0.
   */
  public static final int[] styleAttrsC1 = { 2130968797, 2130969354, 2130969518 };
  /**
   * 23 values, all above 2,000,000,000. Among them, 2130969048 to 2130969055 form a consecutive
   * block at positions 4 to 11.
   */
  public static final int[] styleAttrsG1 = { 2130968811, 2130968812, 2130968813, 2130968896, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969062, 2130969117, 2130969369, 2130969508, 2130969510, 2130969575, 2130969719, 2130969721, 2130969722, 2130969729, 2130969733 };
  public static final int[] styleAttrsH1 = { 2130969225, 2130969226 };
  public static final int[] styleAttrsI1 = { 16843173, 16843551, 16844359, 2130968620, 2130969209 };
  public static final int[] styleAttrsJ1 = { 16843015, 2130968704, 2130968713, 2130968714 };
  /**
   * This array shares its first 13 values with styleAttrsN1. styleAttrsN1 then inserts 16843189
   * and 16843190, so the next shared value, 16843551, sits at position 13 here and at position 15
   * there. A position that fits one of these arrays cannot be reused for the other.
   */
  public static final int[] styleAttrsK1 = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968624, 2130968625, 2130968662, 2130968663, 2130968664, 2130968748, 2130968878, 2130968879, 2130969002, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969125, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969285, 2130969290, 2130969410, 2130969411, 2130969453, 2130969460, 2130969465, 2130969479, 2130969480, 2130969481, 2130969755, 2130969757, 2130969759, 2130969785 };
  /**
   * This array also opens with 16842948, but its second value is 16842965, so from position 1
   * onward its positions no longer line up with styleAttrsK1 or styleAttrsN1.
   */
  public static final int[] styleAttrsL1 = { 16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968662, 2130968663, 2130968664, 2130968748, 2130968785, 2130968786, 2130968787, 2130968788, 2130968789, 2130968875, 2130968878, 2130968879, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969125, 2130969219, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969285, 2130969286, 2130969290 };
  public static final int[] styleAttrsM1 = { 2130968881, 2130969464 };
  /**
   * Unlike styleAttrsK1, this array has no 2130969245: after 2130969244 comes 2130969246. The
   * values after that point are therefore shifted by one more place relative to styleAttrsK1.
   */
  public static final int[] styleAttrsN1 = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968624, 2130968625, 2130968662, 2130968663, 2130968664, 2130968748, 2130968874, 2130968878, 2130968879, 2130968986, 2130969002, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969125, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969269, 2130969270, 2130969271, 2130969272, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969285, 2130969290, 2130969410, 2130969411, 2130969453, 2130969460, 2130969465, 2130969481, 2130969757, 2130969759 };
  public static final int[] styleAttrsO1 = { 2130969208, 2130969573 };
  /**
   * Seven values. The first, 16842931, is the only value in styleAttrsLowerB.
   */
  public static final int[] styleAttrsP1 = { 16842931, 2130969222, 2130969223, 2130969224, 2130969273, 2130969283, 2130969284 };
  /**
   * Eleven values. Positions 1 to 5 hold the consecutive values 2130968965 to 2130968969, but
   * 2130968970 and 2130968972 are absent, so later positions do not follow from the value.
   */
  public static final int[] styleAttrsQ1 = { 2130968634, 2130968965, 2130968966, 2130968967, 2130968968, 2130968969, 2130968971, 2130968973, 2130968974, 2130968975, 2130969375 };
  public static final int[] styleAttrsR1 = { 2130968632, 2130968633, 2130968661, 2130968819, 2130969007, 2130969122, 2130969550, 2130969701 };
  /**
   * A single value, 2130969022, which recurs in other arrays at different positions: 1 in
   * styleAttrsZ and styleAttrsT1, 4 in styleAttrsX1, and 12 in styleAttrsLowerA.
   */
  public static final int[] styleAttrsS1 = { 2130969022 };
  public static final int[] styleAttrsT1 = { 2130968810, 2130969022, 2130969056, 2130969135, 2130969533, 2130969537 };
  public static final int[] styleAttrsU1 = { 2130968665, 2130968666 };
  public static final int[] styleAttrsX1 = { 16842766, 2130968653, 2130968654, 2130968679, 2130969022, 2130969036, 2130969068, 2130969069, 2130969135, 2130969146, 2130969368, 2130969476, 2130969501, 2130969520, 2130969523, 2130969533, 2130969774 };
  /**
   * Its only value, 2130968665, is the first of the two values in styleAttrsU1.
   */
  public static final int[] styleAttrsLowerN2 = { 2130968665 };
  public static final int[] styleAttrsLowerP2 = { 2130969198, 2130969296 };
  public static final int[] styleAttrsLowerS2 = { 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113 };
  /**
   * Ten values: five below 17,000,000 at positions 0 to 4, and five above 2,000,000,000 at
   * positions 5 to 9.
   */
  public static final int[] styleAttrsLowerT2 = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969105, 2130969114, 2130969115, 2130969116, 2130969764 };
  public static final int[] styleAttrsLowerU2 = { 16843017, 16843264, 2130969118 };
  /**
   * Twelve values, all below 17,000,000 and ascending. The last four, 16844048 to 16844051, are
   * consecutive.
   */
  public static final int[] styleAttrsLowerY2 = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
  public static final int[] styleAttrsLowerZ2 = { 16843173, 16844052 };
  /**
   * Fourteen values, all above 2,000,000,000. The values 2130969161 to 2130969164 are consecutive,
   * at positions 5 to 8.
   */
  public static final int[] styleAttrsA2 = { 2130968622, 2130968676, 2130968697, 2130968897, 2130968962, 2130969161, 2130969162, 2130969163, 2130969164, 2130969436, 2130969503, 2130969504, 2130969505, 2130969787 };
  public static final int[] styleAttrsB2 = { 2130969438, 2130969440, 2130969441, 2130969444 };
  /**
   * Nineteen values. Positions 1 to 11 hold the same values as positions 0 to 10 of styleAttrsG7,
   * each one place later here.
   */
  public static final int[] styleAttrsC2 = { 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968964, 2130969121, 2130969410, 2130969412, 2130969755, 2130969757, 2130969759 };
  /**
   * This array and styleAttrsF2 each hold 21 values and agree at positions 0 to 15. At position
   * 16, this array holds 2130969789 while styleAttrsF2 holds 2130969788, so 2130969789 sits at 16
   * here and at 17 there.
   */
  public static final int[] styleAttrsD2 = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968964, 2130969121, 2130969410, 2130969412, 2130969757, 2130969759, 2130969789, 2130969790, 2130969791, 2130969792, 2130969793 };
  public static final int[] styleAttrsE2 = { 2130968964, 2130969002, 2130969121, 2130969206, 2130969412, 2130969453, 2130969455, 2130969456, 2130969457, 2130969458, 2130969541, 2130969757 };
  public static final int[] styleAttrsF2 = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968964, 2130969121, 2130969410, 2130969412, 2130969757, 2130969759, 2130969788, 2130969789, 2130969790, 2130969791, 2130969792 };
  /**
   * Thirteen values, all above 2,000,000,000. Consecutive runs such as 2130969412 to 2130969414
   * alternate with gaps.
   */
  public static final int[] styleAttrsG2 = { 2130969121, 2130969412, 2130969413, 2130969414, 2130969428, 2130969430, 2130969431, 2130969761, 2130969762, 2130969763, 2130969782, 2130969783, 2130969784 };
  public static final int[] styleAttrsH2 = { 16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968662, 2130968663, 2130968664, 2130968748, 2130968878, 2130968879, 2130969125, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969285, 2130969290, 2130969367, 2130969371, 2130969376, 2130969380 };
  /**
   * Nine values. The first, 16842927, also opens styleAttrsE7, and the second, 16842948, is the
   * value that forms all of styleAttrsL7.
   */
  public static final int[] styleAttrsI2 = { 16842927, 16842948, 16843046, 16843047, 16843048, 2130968991, 2130968996, 2130969372, 2130969532 };
  public static final int[] styleAttrsJ2 = { 16842931, 16842996, 16842997, 16843137 };
  public static final int[] styleAttrsK2 = { 2130969165, 2130969169 };
  public static final int[] styleAttrsN2 = { 16843436, 16843437 };
  /**
   * Four consecutive values from 2130968646 to 2130968649. Here alone, a position equals the value
   * minus 2130968646; for example, 2130968648 is at position 2.
   */
  public static final int[] styleAttrsO2 = { 2130968646, 2130968647, 2130968648, 2130968649 };
  /**
   * Six consecutive values from 2130969326 to 2130969331 at positions 0 to 5, so each position is
   * the value minus 2130969326.
   */
  public static final int[] styleAttrsP2 = { 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331 };
  /**
   * A single value, 16843296, which is also found at position 2 in styleAttrsR4.
   */
  public static final int[] styleAttrsQ2 = { 16843296 };
  /**
   * 21 values. Positions 1 to 4 hold 16843191 to 16843194, which are the first four values of
   * styleAttrsLowerZ3.
   */
  public static final int[] styleAttrsS2 = { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968653, 2130968654, 2130968905, 2130969022, 2130969147, 2130969149, 2130969150, 2130969151, 2130969153, 2130969154, 2130969501, 2130969520, 2130969523, 2130969576, 2130969577 };
  public static final int[] styleAttrsLowerM3 = { 2130968753, 2130969517, 2130969540 };
  /**
   * Ten values: one below 17,000,000, then nine above. The last three, 2130969805 to 2130969807,
   * are consecutive.
   */
  public static final int[] styleAttrsLowerQ3 = { 16843277, 2130968977, 2130968978, 2130968979, 2130968980, 2130969425, 2130969486, 2130969805, 2130969806, 2130969807 };
  public static final int[] styleAttrsLowerZ3 = { 16843191, 16843192, 16843193, 16843194, 2130969179, 2130969191, 2130969192, 2130969199, 2130969200, 2130969204 };
  /**
   * Twelve values, ending with 2130969576 and 2130969577, the same two values that end
   * styleAttrsS2 and styleAttrsLowerD5.
   */
  public static final int[] styleAttrsK3 = { 16843237, 2130968729, 2130968755, 2130968757, 2130968758, 2130968759, 2130969501, 2130969520, 2130969523, 2130969570, 2130969576, 2130969577 };
  /**
   * This array holds the same two values as styleAttrsY3, but as a separate array object, so an
   * identity check between the two fields is false. Its second value, 2130969775, is the only
   * value of styleAttrsLowerV5.
   */
  public static final int[] styleAttrsU3 = { 2130968713, 2130969775 };
  public static final int[] styleAttrsX3 = { 2130968992, 2130968994, 2130968995, 2130968997 };
  public static final int[] styleAttrsY3 = { 2130968713, 2130969775 };
  /**
   * The pair 2130969520 and 2130969523 also appears, in the same order, in styleAttrsLowerB0,
   * styleAttrsLowerX0, styleAttrsX1, styleAttrsS2, styleAttrsK3, styleAttrsD4, styleAttrsLowerD5
   * and styleAttrsLowerO6, at different positions in each.
   */
  public static final int[] styleAttrsLowerB4 = { 2130969520, 2130969523 };
  /**
   * This array and styleAttrsLowerI4 differ only at position 0 (16843958 here, 16842804 there).
   * Both hold 16844159 and 2130969294 at positions 1 and 2.
   */
  public static final int[] styleAttrsLowerE4 = { 16843958, 16844159, 2130969294 };
  public static final int[] styleAttrsLowerI4 = { 16842804, 16844159, 2130969294 };
  public static final int[] styleAttrsLowerM4 = { 2130968798, 2130969207 };
  public static final int[] styleAttrsLowerN4 = { 2130969419, 2130969585, 2130969720 };
  /**
   * Of these six values, the first five also appear in styleAttrsLowerS4. The last, 16843232, does
   * not; styleAttrsLowerS4 moves from 16843231 straight to 16843233.
   */
  public static final int[] styleAttrsLowerR4 = { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
  /**
   * 23 values: thirteen below 17,000,000, then ten above 2,000,000,000.
   */
  public static final int[] styleAttrsLowerS4 = { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968621, 2130968882, 2130969153, 2130969154, 2130969427, 2130969530, 2130969741 };
  public static final int[] styleAttrsLowerT4 = { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969475, 2130969578 };
  /**
   * Six consecutive values from 2130969381 to 2130969386, so each position is the value minus
   * 2130969381.
   */
  public static final int[] styleAttrsLowerU4 = { 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386 };
  public static final int[] styleAttrsLowerV4 = { 2130968624, 2130968625, 2130969002, 2130969409, 2130969411, 2130969453, 2130969479, 2130969480, 2130969481, 2130969757 };
  public static final int[] styleAttrsLowerW4 = { 2130969429, 2130969432 };
  public static final int[] styleAttrsLowerX4 = { 2130968630, 2130968963, 2130969219, 2130969387, 2130969410, 2130969534 };
  public static final int[] styleAttrsLowerY4 = { 2130968981, 2130969220 };
  /**
   * Three consecutive values from 2130969627 to 2130969629 at positions 0 to 2.
   */
  public static final int[] styleAttrsLowerZ4 = { 2130969627, 2130969628, 2130969629 };
  public static final int[] styleAttrsA4 = { 16843093, 16843097, 16843173, 2130969318, 2130969520 };
  public static final int[] styleAttrsB4 = { 2130968653, 2130969022, 2130969177, 2130969178, 2130969183, 2130969184, 2130969188, 2130969189, 2130969190, 2130969202, 2130969203, 2130969204, 2130969212, 2130969373 };
  public static final int[] styleAttrsC4 = { 2130969128, 2130969186, 2130969374 };
  /**
   * 34 values, so the valid positions are 0 to 33. The block from 2130969191 to 2130969197 fills
   * positions 16 to 22.
   */
  public static final int[] styleAttrsD4 = { 16842931, 16842964, 16842973, 16843039, 2130968682, 2130968994, 2130968995, 2130969013, 2130969022, 2130969128, 2130969178, 2130969180, 2130969182, 2130969183, 2130969184, 2130969185, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969201, 2130969204, 2130969205, 2130969373, 2130969520, 2130969523, 2130969579, 2130969580, 2130969581, 2130969582, 2130969742 };
  public static final int[] styleAttrsE4 = { 2130968795, 2130969626 };
  /**
   * Nineteen values. Positions 11 to 15 hold the consecutive values 2130969554 to 2130969558.
   */
  public static final int[] styleAttrsF4 = { 2130968635, 2130968999, 2130969000, 2130969001, 2130969293, 2130969363, 2130969370, 2130969415, 2130969423, 2130969434, 2130969502, 2130969554, 2130969555, 2130969556, 2130969557, 2130969558, 2130969743, 2130969744, 2130969745 };
  public static final int[] styleAttrsG4 = { 16843126, 16843465, 2130969435 };
  public static final int[] styleAttrsH4 = { 2130969567 };
  public static final int[] styleAttrsI4 = { 16842972, 16843551, 2130969261, 2130969410, 2130969785 };
  public static final int[] styleAttrsJ4 = { 2130969354 };
  public static final int[] styleAttrsL4 = { 2130969378, 2130969777 };
  public static final int[] styleAttrsM4 = { 2130969437, 2130969443 };
  /**
   * Twelve values: three below 17,000,000, then the consecutive values 2130969070 to 2130969074 at
   * positions 3 to 7.
   */
  public static final int[] styleAttrsN4 = { 16842948, 16842987, 16842993, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969221, 2130969499, 2130969549, 2130969560 };
  public static final int[] styleAttrsO4 = { 2130969173 };
  public static final int[] styleAttrsP4 = { 2130968672 };
  /**
   * Seventeen values: four below 17,000,000 at positions 0 to 3, then thirteen larger ones.
   */
  public static final int[] styleAttrsR4 = { 16842970, 16843039, 16843296, 16843364, 2130968800, 2130968872, 2130968982, 2130969124, 2130969155, 2130969218, 2130969482, 2130969483, 2130969511, 2130969512, 2130969583, 2130969592, 2130969786 };
  /**
   * Ten values from 2130968900 to 2130968910, with 2130968905 absent. Positions 0 to 4 equal the
   * value minus 2130968900, but from 2130968906 at position 5 onward the position is one less than
   * that difference.
   */
  public static final int[] styleAttrsS4 = { 2130968900, 2130968901, 2130968902, 2130968903, 2130968904, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910 };
  public static final int[] styleAttrsLowerD5 = { 2130968889, 2130968890, 2130968891, 2130968892, 2130968893, 2130968894, 2130968895, 2130969520, 2130969523, 2130969576, 2130969577 };
  /**
   * 22 values: five below 17,000,000, then seventeen above. Positions 9 to 13 hold the consecutive
   * values 2130969702 to 2130969706.
   */
  public static final int[] styleAttrsLowerE5 = { 16842766, 16842788, 16843078, 16843486, 16843487, 2130969126, 2130969127, 2130969210, 2130969211, 2130969702, 2130969703, 2130969704, 2130969705, 2130969706, 2130969710, 2130969711, 2130969712, 2130969716, 2130969747, 2130969748, 2130969749, 2130969751 };
  public static final int[] styleAttrsLowerF5 = { 2130969546, 2130969547, 2130969548 };
  public static final int[] styleAttrsLowerG5 = { 16843039, 2130968612, 2130968627, 2130968650, 2130968653, 2130968654, 2130969022, 2130969364 };
  public static final int[] styleAttrsLowerP5 = { 16842930, 16843126, 16843131, 16843362, 2130969468 };
  /**
   * Its second value, 2130968880, is also the first of styleAttrsI7. Its first value, 16842960,
   * also opens styleAttrsLowerI, styleAttrsH7 and styleAttrsM7.
   */
  public static final int[] styleAttrsLowerQ5 = { 16842960, 2130968880 };
  public static final int[] styleAttrsLowerR5 = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
  public static final int[] styleAttrsLowerS5 = { 16843161 };
  public static final int[] styleAttrsLowerT5 = { 2130968983 };
  public static final int[] styleAttrsLowerU5 = { 16843044, 16843045, 16843074, 2130969535, 2130969553, 2130969593, 2130969594, 2130969596, 2130969707, 2130969708, 2130969709, 2130969746, 2130969753, 2130969754 };
  public static final int[] styleAttrsLowerV5 = { 2130969775 };
  public static final int[] styleAttrsLowerW5 = { 16842754, 16842994, 16843087 };
  /**
   * 26 values. 2130969597 to 2130969618 fill positions 0 to 21. Because 2130969619 and 2130969621
   * are absent, 2130969620 sits at 22 and 2130969622 to 2130969624 sit at 23 to 25.
   */
  public static final int[] styleAttrsLowerX5 = { 2130969597, 2130969598, 2130969599, 2130969600, 2130969601, 2130969602, 2130969603, 2130969604, 2130969605, 2130969606, 2130969607, 2130969608, 2130969609, 2130969610, 2130969611, 2130969612, 2130969613, 2130969614, 2130969615, 2130969616, 2130969617, 2130969618, 2130969620, 2130969622, 2130969623, 2130969624 };
  /**
   * Sixteen values: twelve below 17,000,000, then the four larger ones that this array shares with
   * styleAttrsB.
   */
  public static final int[] styleAttrsY5 = { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969106, 2130969115, 2130969630, 2130969685 };
  public static final int[] styleAttrsLowerM6 = { 2130969680 };
  /**
   * Long ascending list: five values below 17,000,000 first, then the larger ones. The list holds
   * several consecutive blocks, such as 2130968686 to 2130968696.
   */
  public static final int[] styleAttrsLowerO6 = { 16842766, 16842906, 16843039, 16843071, 16843088, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130968911, 2130968912, 2130968913, 2130968914, 2130968915, 2130968916, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 2130969043, 2130969044, 2130969047, 2130969130, 2130969131, 2130969132, 2130969133, 2130969138, 2130969139, 2130969140, 2130969141, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969461, 2130969462, 2130969463, 2130969472, 2130969473, 2130969474, 2130969520, 2130969523, 2130969562, 2130969563, 2130969564, 2130969565, 2130969566, 2130969589, 2130969590, 2130969591 };
  public static final int[] styleAttrsA7 = { 16842804, 2130969034, 2130969035 };
  /**
   * Thirty values. Positions 5 to 10 hold 2130968883 to 2130968888, the same block that sits at
   * positions 3 to 8 in styleAttrsLowerA.
   */
  public static final int[] styleAttrsE7 = { 16842927, 16843072, 2130968705, 2130968808, 2130968809, 2130968883, 2130968884, 2130968885, 2130968886, 2130968887, 2130968888, 2130969314, 2130969315, 2130969365, 2130969373, 2130969417, 2130969418, 2130969468, 2130969584, 2130969586, 2130969587, 2130969719, 2130969723, 2130969724, 2130969725, 2130969726, 2130969727, 2130969728, 2130969730, 2130969731 };
  public static final int[] styleAttrsF7 = { 16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968653 };
  /**
   * Twelve values. The first eleven are the values at positions 1 to 11 of styleAttrsC2, and the
   * last, 2130969755, sits later in that array.
   */
  public static final int[] styleAttrsG7 = { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969755 };
  public static final int[] styleAttrsH7 = { 16842960, 2130968642, 2130968876, 2130968877, 2130969017, 2130969220, 2130969407, 2130969453, 2130969561, 2130969756, 2130969758 };
  public static final int[] styleAttrsI7 = { 2130968880, 2130969495, 2130969496, 2130969497, 2130969498 };
  public static final int[] styleAttrsJ7 = { 16842752, 16842970, 2130969439, 2130969442, 2130969699 };
  /**
   * Its last two values, 2130968653 and 2130968654, are also adjacent in styleAttrsX1 at positions
   * 1 and 2, in styleAttrsS2 at 6 and 7, and in styleAttrsLowerG5 at 4 and 5.
   */
  public static final int[] styleAttrsK7 = { 16842964, 2130968653, 2130968654 };
  /**
   * A single value, 16842948. It also opens styleAttrsK1, styleAttrsL1, styleAttrsN1, styleAttrsH2
   * and styleAttrsN4, and is second in styleAttrsI2.
   */
  public static final int[] styleAttrsL7 = { 16842948 };
  /**
   * Three values, all below 17,000,000. The first, 16842960, also opens styleAttrsLowerI,
   * styleAttrsLowerQ5 and styleAttrsH7.
   */
  public static final int[] styleAttrsM7 = { 16842960, 16842994, 16842995 };
}
