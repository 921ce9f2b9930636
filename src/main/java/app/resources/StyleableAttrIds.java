/*
 * Holds fixed tables of int values as public static final arrays, with no methods and no field
 * built from another field. Each array is created once, when the class is initialized, and the
 * same object is then shared by every reader. In every nonempty array the values run in strictly
 * ascending order, so in arrays that mix the two magnitudes seen here, all values near sixteen
 * million come before those near two billion. Many arrays are empty, and a few pairs hold
 * identical contents as separate objects.
 */
package app.resources;

/**
 * Every member is static, so nothing here needs an instance. Because the class is final, no
 * subclass can add to the fields listed here.
 */
public final class StyleableAttrIds {
    /**
     * The final modifier fixes only the reference, not the elements. Since one array object is
     * shared by all readers, a write such as attrIdSet1[0] = 0 would be seen by every other user
     * of this field for the rest of the run. The four values 2130969266 to 2130969279 also form
     * the last four entries of attrIdSet83. They are separate literals, so changing one copy does
     * not change the other.
     */
    public static final int[] attrIdSet1 = new int[] {
        2130969093, 2130969097, 2130969266, 2130969270, 2130969275, 2130969279
    };
    /**
     * An empty array is still a non-null object with length 0. A loop over it runs zero times, and
     * any index, even 0, throws ArrayIndexOutOfBoundsException. Each empty field here is its own
     * distinct zero-length array.
     */
    public static final int[] attrIdSet10 = new int[] {
    };
    /**
     * Holds the same six values, in the same order, as attrIdSet157, but as a different array
     * object. So attrIdSet11 == attrIdSet157 is false while java.util.Arrays.equals on the two is
     * true, and a change to one must be repeated by hand in the other.
     */
    public static final int[] attrIdSet11 = new int[] {
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    /**
     * The value 16843161 appears here, in attrIdSet13 and alone in attrIdSet158, each time written
     * as its own literal.
     */
    public static final int[] attrIdSet12 = new int[] {
        16842960, 16843161
    };
    public static final int[] attrIdSet13 = new int[] {
        16843161, 16843849, 16843850, 16843851
    };
    public static final int[] attrIdSet14 = new int[] {
    };
    /**
     * The run 2130969464 to 2130969468 skips 2130969466, so index 2 holds 2130969467 rather than
     * the next integer after index 1.
     */
    public static final int[] attrIdSet15 = new int[] {
        2130969464, 2130969465, 2130969467, 2130969468
    };
    public static final int[] attrIdSet16 = new int[] {
        2130969206, 2130969207
    };
    public static final int[] attrIdSet17 = new int[] {
        16843033, 2130969454, 2130969579, 2130969580
    };
    public static final int[] attrIdSet18 = new int[] {
        16843074, 2130969575, 2130969576, 2130969577
    };
    public static final int[] attrIdSet19 = new int[] {
        16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };
    /**
     * Fields up to attrIdSet98 are ordered by name compared as text, which is why attrIdSet10
     * through attrIdSet19 come before attrIdSet2. From attrIdSet99 on they follow numeric order.
     * No initializer reads another field, so reordering the declarations changes no value.
     */
    public static final int[] attrIdSet2 = new int[] {
    };
    public static final int[] attrIdSet20 = new int[] {
    };
    public static final int[] attrIdSet21 = new int[] {
    };
    public static final int[] attrIdSet22 = new int[] {
        2130969392
    };
    public static final int[] attrIdSet23 = new int[] {
        16843534, 2130969415
    };
    public static final int[] attrIdSet24 = new int[] {
        2130968651, 2130968661, 2130968663, 2130969076, 2130969265, 2130969307, 2130969630
    };
    public static final int[] attrIdSet25 = new int[] {
    };
    public static final int[] attrIdSet26 = new int[] {
    };
    public static final int[] attrIdSet27 = new int[] {
    };
    public static final int[] attrIdSet28 = new int[] {
    };
    public static final int[] attrIdSet29 = new int[] {
        2130968628
    };
    public static final int[] attrIdSet3 = new int[] {
        16842931
    };
    public static final int[] attrIdSet30 = new int[] {
    };
    public static final int[] attrIdSet31 = new int[] {
        16843247, 16843248, 16843249, 2130968932, 2130969486, 2130969487
    };
    public static final int[] attrIdSet32 = new int[] {
    };
    /**
     * Shares 2130969417 and 2130969442 with attrIdSet95. Its first value, 2130968728, is one above
     * the first value of attrIdSet95, not the same.
     */
    public static final int[] attrIdSet33 = new int[] {
        2130968728, 2130968747, 2130968748, 2130968749, 2130969417, 2130969440, 2130969442
    };
    /**
     * Made of two consecutive runs, 2130968681 to 2130968683 and 2130968760 to 2130968764, so
     * index 3 jumps from 2130968683 to 2130968760. The length is 8.
     */
    public static final int[] attrIdSet34 = new int[] {
        2130968681, 2130968682, 2130968683, 2130968760, 2130968761, 2130968762, 2130968763, 2130968764
    };
    public static final int[] attrIdSet35 = new int[] {
    };
    public static final int[] attrIdSet36 = new int[] {
        2130969094, 2130969096, 2130969098
    };
    public static final int[] attrIdSet37 = new int[] {
        2130968766, 2130968769
    };
    public static final int[] attrIdSet38 = new int[] {
        2130968767, 2130969257, 2130969418
    };
    public static final int[] attrIdSet39 = new int[] {
    };
    public static final int[] attrIdSet4 = new int[] {
        16843071
    };
    public static final int[] attrIdSet40 = new int[] {
        2130969150, 2130969151
    };
    public static final int[] attrIdSet41 = new int[] {
        16843173, 16843551, 2130968629
    };
    public static final int[] attrIdSet42 = new int[] {
        16843015, 2130968707, 2130968714, 2130968715
    };
    public static final int[] attrIdSet43 = new int[] {
    };
    /**
     * The longest table here. Its fourteen smaller values end at 16843840, which is also the last
     * value of attrIdSet172. In the large range it lists 2130969152 through 2130969193 without a
     * gap, then skips 2130969194, 2130969203 and 2130969204. Those three are exactly the trailing
     * values of attrIdSet48.
     */
    public static final int[] attrIdSet44 = new int[] {
        16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130968666, 2130968667, 2130968668, 2130968724, 2130968820, 2130968823, 2130968824, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969144, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969205
    };
    public static final int[] attrIdSet45 = new int[] {
        2130968826, 2130969347
    };
    public static final int[] attrIdSet46 = new int[] {
    };
    public static final int[] attrIdSet47 = new int[] {
        2130969137, 2130969469
    };
    /**
     * Its first value, 16842931, is also the sole value of attrIdSet3 and the first value of
     * attrIdSet86.
     */
    public static final int[] attrIdSet48 = new int[] {
        16842931, 2130969147, 2130969148, 2130969149, 2130969194, 2130969203, 2130969204
    };
    /**
     * Thirty-two consecutive values with no gap, so index i holds 2130968863 + i. For example,
     * index 0 gives 2130968863 and the last valid index, 31, gives 2130968894.
     */
    public static final int[] attrIdSet49 = new int[] {
        2130968863, 2130968864, 2130968865, 2130968866, 2130968867, 2130968868, 2130968869, 2130968870, 2130968871, 2130968872, 2130968873, 2130968874, 2130968875, 2130968876, 2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130968882, 2130968883, 2130968884, 2130968885, 2130968886, 2130968887, 2130968888, 2130968889, 2130968890, 2130968891, 2130968892, 2130968893, 2130968894
    };
    public static final int[] attrIdSet5 = new int[] {
    };
    public static final int[] attrIdSet50 = new int[] {
    };
    public static final int[] attrIdSet51 = new int[] {
        2130969053
    };
    public static final int[] attrIdSet52 = new int[] {
    };
    /**
     * Same single value as attrIdSet68, 16842755, which also starts attrIdSet8, attrIdSet66,
     * attrIdSet67 and attrIdSet118.
     */
    public static final int[] attrIdSet53 = new int[] {
        16842755
    };
    public static final int[] attrIdSet54 = new int[] {
    };
    public static final int[] attrIdSet55 = new int[] {
    };
    public static final int[] attrIdSet56 = new int[] {
        2130968961
    };
    public static final int[] attrIdSet57 = new int[] {
        2130969626
    };
    /**
     * Contains 2130968961, the sole value of attrIdSet56, at index 1.
     */
    public static final int[] attrIdSet58 = new int[] {
        2130968780, 2130968961, 2130968996, 2130969065, 2130969429, 2130969437
    };
    /**
     * Its first value, 2130968669, is the sole value of attrIdSet61. Removing index 1 here would
     * leave the same contents as that field.
     */
    public static final int[] attrIdSet59 = new int[] {
        2130968669, 2130968670
    };
    public static final int[] attrIdSet6 = new int[] {
        2130968650, 2130968657, 2130968777, 2130969059, 2130969480, 2130969591
    };
    public static final int[] attrIdSet60 = new int[] {
    };
    public static final int[] attrIdSet61 = new int[] {
        2130968669
    };
    public static final int[] attrIdSet62 = new int[] {
        2130969125, 2130969212
    };
    /**
     * Six consecutive values, so index i holds 2130969035 + i, up to index 5 with 2130969040.
     */
    public static final int[] attrIdSet63 = new int[] {
        2130969035, 2130969036, 2130969037, 2130969038, 2130969039, 2130969040
    };
    public static final int[] attrIdSet64 = new int[] {
    };
    public static final int[] attrIdSet65 = new int[] {
        16843017, 16843264, 2130969044
    };
    /**
     * Holds attrIdSet67's two values with 16842960 between them. The single value of attrIdSet68
     * is the first element of both.
     */
    public static final int[] attrIdSet66 = new int[] {
        16842755, 16842960, 16842961
    };
    public static final int[] attrIdSet67 = new int[] {
        16842755, 16842961
    };
    public static final int[] attrIdSet68 = new int[] {
        16842755
    };
    public static final int[] attrIdSet69 = new int[] {
        2130969052, 2130969106
    };
    public static final int[] attrIdSet7 = new int[] {
        2130968986, 2130969099
    };
    public static final int[] attrIdSet70 = new int[] {
        2130969047, 2130969050, 2130969051, 2130969231, 2130969336
    };
    public static final int[] attrIdSet71 = new int[] {
    };
    public static final int[] attrIdSet72 = new int[] {
        16843173, 16844052
    };
    public static final int[] attrIdSet73 = new int[] {
    };
    public static final int[] attrIdSet74 = new int[] {
        2130969320, 2130969322, 2130969323
    };
    public static final int[] attrIdSet75 = new int[] {
    };
    public static final int[] attrIdSet76 = new int[] {
    };
    public static final int[] attrIdSet77 = new int[] {
    };
    public static final int[] attrIdSet78 = new int[] {
    };
    public static final int[] attrIdSet79 = new int[] {
    };
    public static final int[] attrIdSet8 = new int[] {
        16842755, 2130968579, 2130968907, 2130968908, 2130969525
    };
    public static final int[] attrIdSet80 = new int[] {
    };
    public static final int[] attrIdSet81 = new int[] {
    };
    public static final int[] attrIdSet82 = new int[] {
    };
    /**
     * Shares most of its large-range run with attrIdSet44, but it leaves out 2130969183, which
     * appears in attrIdSet139 instead. It ends with the four values of attrIdSet1. So after index
     * 41, which holds 2130969182, index 42 holds 2130969184.
     */
    public static final int[] attrIdSet83 = new int[] {
        16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968666, 2130968667, 2130968668, 2130968724, 2130968823, 2130968824, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969266, 2130969270, 2130969275, 2130969279
    };
    public static final int[] attrIdSet84 = new int[] {
        2130968640, 2130969102, 2130969103, 2130969132
    };
    public static final int[] attrIdSet85 = new int[] {
    };
    public static final int[] attrIdSet86 = new int[] {
        16842931, 16842996, 16842997, 16843137
    };
    public static final int[] attrIdSet87 = new int[] {
        2130969091, 2130969095
    };
    public static final int[] attrIdSet88 = new int[] {
        16843436, 16843437
    };
    /**
     * Equals attrIdSet116 with one more value, 2130969626, appended. That value is also the sole
     * entry of attrIdSet57.
     */
    public static final int[] attrIdSet89 = new int[] {
        16842930, 16843256, 2130968976, 2130968977, 2130969626
    };
    public static final int[] attrIdSet9 = new int[] {
        2130968615, 2130968616, 2130968617
    };
    public static final int[] attrIdSet90 = new int[] {
        2130968756, 2130969088, 2130969089
    };
    /**
     * Four consecutive values, so index i holds 2130968652 + i.
     */
    public static final int[] attrIdSet91 = new int[] {
        2130968652, 2130968653, 2130968654, 2130968655
    };
    /**
     * Five consecutive values, so index i holds 2130969234 + i, up to index 4.
     */
    public static final int[] attrIdSet92 = new int[] {
        2130969234, 2130969235, 2130969236, 2130969237, 2130969238
    };
    public static final int[] attrIdSet93 = new int[] {
        16843296
    };
    public static final int[] attrIdSet94 = new int[] {
    };
    /**
     * Its last two values match the entries at indices 4 and 6 of attrIdSet33.
     */
    public static final int[] attrIdSet95 = new int[] {
        2130968727, 2130969417, 2130969442
    };
    public static final int[] attrIdSet96 = new int[] {
    };
    public static final int[] attrIdSet97 = new int[] {
    };
    public static final int[] attrIdSet98 = new int[] {
    };
    /**
     * Identical in content to attrIdSet100 but a separate array. Its last value, 2130969625, is
     * also the sole value of attrIdSet161.
     */
    public static final int[] attrIdSet99 = new int[] {
        2130968714, 2130969625
    };
    public static final int[] attrIdSet100 = new int[] {
        2130968714, 2130969625
    };
    public static final int[] attrIdSet101 = new int[] {
        2130969419, 2130969422
    };
    public static final int[] attrIdSet102 = new int[] {
        16843958, 16844159, 2130969211
    };
    /**
     * Differs from attrIdSet102 only in its first value, 16842804 instead of 16843958. Both keep
     * 16844159 and 2130969211 at indices 1 and 2.
     */
    public static final int[] attrIdSet103 = new int[] {
        16842804, 16844159, 2130969211
    };
    public static final int[] attrIdSet104 = new int[] {
        2130968768, 2130969136
    };
    public static final int[] attrIdSet105 = new int[] {
        2130969299
    };
    public static final int[] attrIdSet106 = new int[] {
        16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };
    public static final int[] attrIdSet107 = new int[] {
    };
    public static final int[] attrIdSet108 = new int[] {
        2130969011
    };
    public static final int[] attrIdSet109 = new int[] {
    };
    /**
     * Six consecutive values, so index i holds 2130969280 + i.
     */
    public static final int[] attrIdSet110 = new int[] {
        2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285
    };
    public static final int[] attrIdSet111 = new int[] {
        2130968632, 2130968941, 2130969288, 2130969290, 2130969334, 2130969613
    };
    public static final int[] attrIdSet112 = new int[] {
        2130969310, 2130969313
    };
    public static final int[] attrIdSet113 = new int[] {
        2130968635, 2130968896, 2130969144, 2130969286, 2130969289, 2130969430
    };
    public static final int[] attrIdSet114 = new int[] {
        2130968913, 2130969145
    };
    public static final int[] attrIdSet115 = new int[] {
        2130969526, 2130969527, 2130969528
    };
    public static final int[] attrIdSet116 = new int[] {
        16842930, 16843256, 2130968976, 2130968977
    };
    public static final int[] attrIdSet117 = new int[] {
    };
    public static final int[] attrIdSet118 = new int[] {
        16842755, 16843245, 2130968637, 2130969305
    };
    public static final int[] attrIdSet119 = new int[] {
        16844014, 2130968579, 2130969273, 2130969623
    };
    public static final int[] attrIdSet120 = new int[] {
        2130969457
    };
    public static final int[] attrIdSet121 = new int[] {
        2130969296
    };
    public static final int[] attrIdSet122 = new int[] {
        2130968914
    };
    public static final int[] attrIdSet123 = new int[] {
        2130969055
    };
    public static final int[] attrIdSet124 = new int[] {
    };
    public static final int[] attrIdSet125 = new int[] {
        16842753, 16842960
    };
    public static final int[] attrIdSet126 = new int[] {
        2130968765, 2130969524
    };
    public static final int[] attrIdSet127 = new int[] {
    };
    /**
     * Contains all four values of attrIdSet84 at indices 1 to 4, between a leading 2130968576 and
     * a trailing 2130969306. An index used on attrIdSet84 is therefore one lower than the index of
     * the same value here.
     */
    public static final int[] attrIdSet128 = new int[] {
        2130968576, 2130968640, 2130969102, 2130969103, 2130969132, 2130969306
    };
    public static final int[] attrIdSet129 = new int[] {
        2130968844, 2130969010, 2130969391, 2130969394, 2130969435, 2130969436
    };
    public static final int[] attrIdSet130 = new int[] {
    };
    public static final int[] attrIdSet131 = new int[] {
        16843126, 16843465, 2130969317
    };
    public static final int[] attrIdSet132 = new int[] {
        2130969463
    };
    public static final int[] attrIdSet133 = new int[] {
    };
    /**
     * Identical in content to attrIdSet135 but a different object, so edits must be made to each
     * field separately.
     */
    public static final int[] attrIdSet134 = new int[] {
        16842994, 16843049, 16843050, 2130968626
    };
    public static final int[] attrIdSet135 = new int[] {
        16842994, 16843049, 16843050, 2130968626
    };
    public static final int[] attrIdSet136 = new int[] {
        16843239, 2130969100, 2130969316
    };
    public static final int[] attrIdSet137 = new int[] {
        16843039, 16843040, 2130969266, 2130969270
    };
    public static final int[] attrIdSet138 = new int[] {
    };
    public static final int[] attrIdSet139 = new int[] {
        16842972, 16843551, 2130969183, 2130969289, 2130969632
    };
    public static final int[] attrIdSet140 = new int[] {
        2130969257
    };
    public static final int[] attrIdSet141 = new int[] {
        2130968577, 2130968578, 2130969443
    };
    public static final int[] attrIdSet142 = new int[] {
        2130969277, 2130969629
    };
    public static final int[] attrIdSet143 = new int[] {
        2130969319, 2130969325
    };
    public static final int[] attrIdSet144 = new int[] {
    };
    public static final int[] attrIdSet145 = new int[] {
        2130969101
    };
    public static final int[] attrIdSet146 = new int[] {
        2130968676
    };
    public static final int[] attrIdSet147 = new int[] {
    };
    public static final int[] attrIdSet148 = new int[] {
        16842994, 16843062, 2130968620, 2130969274, 2130969411, 2130969431, 2130969622
    };
    /**
     * The run 2130968846 to 2130968856 omits 2130968851, giving 10 values. Index 4 holds
     * 2130968850 and index 5 holds 2130968852.
     */
    public static final int[] attrIdSet149 = new int[] {
        2130968846, 2130968847, 2130968848, 2130968849, 2130968850, 2130968852, 2130968853, 2130968854, 2130968855, 2130968856
    };
    public static final int[] attrIdSet150 = new int[] {
    };
    public static final int[] attrIdSet151 = new int[] {
        2130968711, 2130968802, 2130969399
    };
    public static final int[] attrIdSet152 = new int[] {
    };
    public static final int[] attrIdSet153 = new int[] {
        2130969446, 2130969447, 2130969448
    };
    public static final int[] attrIdSet154 = new int[] {
    };
    public static final int[] attrIdSet155 = new int[] {
        16842930, 16843126, 16843131, 16843362, 2130969357
    };
    public static final int[] attrIdSet156 = new int[] {
        16842960, 2130968825
    };
    public static final int[] attrIdSet157 = new int[] {
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    public static final int[] attrIdSet158 = new int[] {
        16843161
    };
    public static final int[] attrIdSet159 = new int[] {
        2130968916
    };
    public static final int[] attrIdSet160 = new int[] {
    };
    public static final int[] attrIdSet161 = new int[] {
        2130969625
    };
    public static final int[] attrIdSet162 = new int[] {
    };
    public static final int[] attrIdSet163 = new int[] {
    };
    public static final int[] attrIdSet164 = new int[] {
        16842754, 16842994, 16843087
    };
    /**
     * The run 2130969497 to 2130969523 omits 2130969520, giving 26 values. Index i holds
     * 2130969497 + i only up to index 22, which holds 2130969519. From index 23 on, the value is
     * 2130969498 + i, for example 2130969521 at index 23.
     */
    public static final int[] attrIdSet165 = new int[] {
        2130969497, 2130969498, 2130969499, 2130969500, 2130969501, 2130969502, 2130969503, 2130969504, 2130969505, 2130969506, 2130969507, 2130969508, 2130969509, 2130969510, 2130969511, 2130969512, 2130969513, 2130969514, 2130969515, 2130969516, 2130969517, 2130969518, 2130969519, 2130969521, 2130969522, 2130969523
    };
    public static final int[] attrIdSet166 = new int[] {
    };
    public static final int[] attrIdSet167 = new int[] {
        2130969555
    };
    public static final int[] attrIdSet168 = new int[] {
    };
    public static final int[] attrIdSet169 = new int[] {
        16842804, 2130968972, 2130968973
    };
    public static final int[] attrIdSet170 = new int[] {
    };
    public static final int[] attrIdSet171 = new int[] {
        16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968659
    };
    /**
     * Nine consecutive values, 16843552 to 16843560, followed by 16843770 and 16843840. So index 9
     * breaks the run, and the last valid index is 10.
     */
    public static final int[] attrIdSet172 = new int[] {
        16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840
    };
    public static final int[] attrIdSet173 = new int[] {
    };
    public static final int[] attrIdSet174 = new int[] {
        2130968825, 2130969387, 2130969388, 2130969389, 2130969390
    };
    public static final int[] attrIdSet175 = new int[] {
        16842752, 16842970, 2130969321, 2130969324, 2130969560
    };
    public static final int[] attrIdSet176 = new int[] {
        16842964, 2130968659, 2130968660
    };
    public static final int[] attrIdSet177 = new int[] {
        16842948
    };
    public static final int[] attrIdSet178 = new int[] {
        16842960, 16842994, 16842995
    };
    /**
     * Together with attrIdSet180 and attrIdSet181, covers every integer from 2130968807 to
     * 2130968818 with each value in exactly one of the three arrays. This one takes six of those
     * twelve values.
     */
    public static final int[] attrIdSet179 = new int[] {
        2130968807, 2130968809, 2130968810, 2130968814, 2130968815, 2130968817
    };
    /**
     * Takes four of the twelve values split with attrIdSet179 and attrIdSet181, and none of them
     * appears in either of those arrays.
     */
    public static final int[] attrIdSet180 = new int[] {
        2130968808, 2130968812, 2130968813, 2130968818
    };
    /**
     * Holds the last two of the twelve values, 2130968811 and 2130968816. Adding either to another
     * of the three arrays would break the one-array-per-value split.
     */
    public static final int[] attrIdSet181 = new int[] {
        2130968811, 2130968816
    };
}
