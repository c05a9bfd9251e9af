/*
 * A mutable holder of public string fields and four boolean flags, filled by eight constructors
 * that each write a different subset of fields, often from parameters whose names do not match the
 * field they fill. A field that a constructor skips keeps the Java default, null for strings and
 * false for booleans, so the constructor used decides which fields carry data and which read as
 * null. No method touches the fields after construction, so callers read and write them directly.
 * compareTo treats every pair of records as equal.
 */
package app.model;

public final class DetailRecord implements Comparable<DetailRecord> {
    /**
     * Set by the six-argument constructor from account and by the four constructors whose first
     * parameter is id_p; the others leave it null.
     */
    public String id;
    /**
     * Set by every constructor except the eight-argument one, which leaves both code and name
     * null.
     */
    public String code;

    /**
     * Filled from division in the six-argument constructor and from id in the twelve-argument one;
     * the remaining forms use name_p.
     */
    public String name;
    /**
     * Only the eight-argument constructor sets first, and it is also the only one that sets
     * eighth.
     */
    public String first;
    public String ninth;
    public String second;
    public String third;
    public String fourth;
    /**
     * Set only by the eight-argument constructor, from thirdCode, and by the thirteen-argument
     * id_p constructor; the wider id_p forms leave it null.
     */
    public String fifth;
    public String sixth;
    public String seventh;
    public String eighth;
    /**
     * gamma, beta and alpha are set only by the six-argument constructor, where alpha comes from
     * title and beta from state.
     */
    public String gamma;
    public String beta;
    public String alpha;
    public String hint;
    public String label;
    public String tag;
    public String note;
    public String tenth;
    public String eleventh;
    public String twelfth;
    public String thirteenth;
    /**
     * extraOne through extraFive are set only by the twenty-one and twenty-three argument
     * constructors.
     */
    public String extraOne;
    public String extraTwo;
    public String extraThree;
    public String extraFour;
    public String extraFive;
    /**
     * Set from last_p by the fourteen-argument constructor and from remark_p by the twenty-one
     * argument one; the twenty-three argument form leaves it null.
     */
    public String last;
    /**
     * pinned and hidden are written only by the two widest constructors. The twenty-one argument
     * form forces both to false, and the twenty-three argument form takes them from the caller.
     */
    public boolean pinned;
    public boolean hidden;
    /**
     * Set false by the thirteen-argument id_p constructor and from flag by the three wider id_p
     * constructors; the other forms leave the default false.
     */
    public boolean enabled;
    /**
     * No constructor sets this to true. The twelve and fourteen argument forms assign false and
     * the rest leave the default, so it becomes true only through a direct write.
     */
    public boolean flagged;
    /**
     * Set only by the twenty-three argument constructor, from its last parameter.
     */
    public String extraSix;

    /**
     * The only form that fills alpha, beta and gamma; it leaves every field except these six at
     * its default.
     */
    public DetailRecord(String account, String division, String sschool, String title,
                        String state, String point) {
        this.id = account;
        this.name = division;
        this.gamma = sschool;
        this.alpha = title;
        this.beta = state;
        this.code = point;
    }

    /**
     * Fills first through eighth in field order, except that name goes to third and thirdCode to
     * fifth; id, code and name stay null.
     */
    public DetailRecord(String firstcode, String secondCode, String name,
                        String fourthValue,  String thirdCode, String raw,
                        String importValue, String sportValue) {
        first = firstcode ;
        second = secondCode ;
        third = name ;
        fourth = fourthValue ;
        fifth = thirdCode ;
        sixth = raw ;
        seventh = importValue ;
        eighth = sportValue ;
    }

    /**
     * id fills name, divi fills code, label fills tag, phase fills second, stage fills ninth, sold
     * fills fourth, host fills tenth and alphabet fills sixth. The id, label, note and fifth
     * fields stay null.
     */
    public DetailRecord(final String id,
                        final String divi,
                        final String marked,
                        final String seventhValue,
                        final String label,
                        final String sold,
                        final String phase,
                        final String thirdValue,
                        final String stage,
                        final String eleventhValue,
                        final String host,
                        final String alphabet) {
        this.tag = label;
        this.name = id;
        this.code = divi;
        this.hint = marked;
        this.second = phase;
        this.ninth = stage;
        this.fourth = sold;
        this.tenth = host;
        this.eleventh = eleventhValue;
        this.seventh = seventhValue;
        this.third = thirdValue;
        this.sixth = alphabet;
        flagged = false;
    }

    /**
     * Argument order differs from field order: ninth_p comes after tenth_p and fifth_p comes last,
     * so positional calls must follow this list.
     */
    public DetailRecord(final String id_p,
                        final String label_p,
                        final String tag_p,
                        final String name_p,
                        final String code_p,
                        final String hint_p,
                        final String second_p,
                        final String note_p,
                        final String fourth_p,
                        final String tenth_p,
                        final String ninth_p,
                        final String eleventh_p,
                        final String fifth_p) {
        this.id = id_p;
        this.label = label_p;
        this.tag = tag_p;
        this.name = name_p;
        this.code = code_p;
        this.hint = hint_p;
        this.second = second_p;
        this.note = note_p;
        this.fourth = fourth_p;
        this.tenth = tenth_p;
        // twelfth and thirteenth become empty strings here rather than null, so reading them on
        // records from this form needs no null check.
        this.twelfth = "";
        this.thirteenth = "";
        this.ninth = ninth_p;
        this.eleventh = eleventh_p;
        this.enabled = false;
        this.fifth = fifth_p;
    }

    // the int argument is not stored
    public DetailRecord(final String name_p,
                        final String code_p,
                        final String hint_p,
                        final String seventh_p,
                        final String tag_p,
                        final String fourth_p,
                        final String second_p,
                        final String third_p,
                        final String ninth_p,
                        final String tenth_p,
                        final String sixth_p,
                        final String label_p,
                        final String last_p,
                        final int ignored) {
        // Covers the same fields as the twelve-argument form plus label and last, but eleventh is
        // fixed to an empty string here; id and note stay null.
        this.tag = tag_p;
        this.name = name_p;
        this.code = code_p;
        this.hint = hint_p;
        this.second = second_p;
        this.ninth = ninth_p;
        this.fourth = fourth_p;
        this.tenth = tenth_p;
        this.eleventh = "";
        this.seventh = seventh_p;
        this.third = third_p;
        this.sixth = sixth_p;
        flagged = false;
        this.label = label_p;
        this.last = last_p;
    }

    /**
     * twelfth_p and thirteenth_p sit between tenth_p and ninth_p, so an argument list written for
     * the thirteen-argument id_p form does not carry over by position; fifth stays null.
     */
    public DetailRecord(final String id_p,
                        final String label_p,
                        final String tag_p,
                        final String name_p,
                        final String code_p,
                        final String hint_p,
                        final String second_p,
                        final String note_p,
                        final String fourth_p,
                        final String tenth_p,
                        final String twelfth_p,
                        final String thirteenth_p,
                        final String ninth_p,
                        final String eleventh_p,
                        final boolean flag) {
        this.id = id_p;
        this.label = label_p;
        this.tag = tag_p;
        this.name = name_p;
        this.code = code_p;
        this.hint = hint_p;
        this.second = second_p;
        this.note = note_p;
        this.fourth = fourth_p;
        this.tenth = tenth_p;
        this.twelfth = twelfth_p;
        this.thirteenth = thirteenth_p;
        this.ninth = ninth_p;
        this.eleventh = eleventh_p;
        this.enabled = flag;
    }

    /**
     * Extends the fifteen-argument form with five extras and with remark_p, which lands in last;
     * fifth and extraSix stay null.
     */
    public DetailRecord(final String id_p,
                                 final String label_p,
                                 final String tag_p,
                                 final String name_p,
                                 final String code_p,
                                 final String hint_p,
                                 final String second_p,
                                 final String note_p,
                                 final String fourth_p,
                                 final String tenth_p,
                                 final String twelfth_p,
                                 final String thirteenth_p,
                                 final String ninth_p,
                                 final String eleventh_p,
                                 final boolean flag,
                                 final String extra1_p,
                                 final String extra2_p,
                                 final String extra3_p,
                                 final String extra4_p,
                                 final String extra5_p,
                                 final String remark_p
                                 ) {
        this.id = id_p;
        this.label = label_p;
        this.tag = tag_p;
        this.name = name_p;
        this.code = code_p;
        this.hint = hint_p;
        this.second = second_p;
        this.note = note_p;
        this.fourth = fourth_p;
        this.tenth = tenth_p;
        this.twelfth = twelfth_p;
        this.thirteenth = thirteenth_p;
        this.ninth = ninth_p;
        this.eleventh = eleventh_p;
        this.enabled = flag;
        this.extraOne = extra1_p;
        this.extraTwo = extra2_p;
        this.extraThree = extra3_p;
        this.extraFour = extra4_p;
        this.extraFive = extra5_p;
        this.pinned =false;
        this.hidden = false;
        this.enabled = flag;
        this.last = remark_p;
    }

    /**
     * Matches the twenty-one argument form up to extra5_p. After that, pinned and hidden come from
     * the caller and the final string goes to extraSix, so last stays null.
     */
    public DetailRecord(final String id_p,
                                 final String label_p,
                                 final String tag_p,
                                 final String name_p,
                                 final String code_p,
                                 final String hint_p,
                                 final String second_p,
                                 final String note_p,
                                 final String fourth_p,
                                 final String tenth_p,
                                 final String twelfth_p,
                                 final String thirteenth_p,
                                 final String ninth_p,
                                 final String eleventh_p,
                                 final boolean flag,
                                 final String extra1_p,
                                 final String extra2_p,
                                 final String extra3_p,
                                 final String extra4_p,
                                 final String extra5_p,
                                 final boolean pinned_p,
                                 final boolean hidden_p,
                                 final String extra6_p
                                 ) {
        this.id = id_p;
        this.label = label_p;
        this.tag = tag_p;
        this.name = name_p;
        this.code = code_p;
        this.hint = hint_p;
        this.second = second_p;
        this.note = note_p;
        this.fourth = fourth_p;
        this.tenth = tenth_p;
        this.twelfth = twelfth_p;
        this.thirteenth = thirteenth_p;
        this.ninth = ninth_p;
        this.eleventh = eleventh_p;
        this.enabled = flag;
        this.extraOne = extra1_p;
        this.extraTwo = extra2_p;
        this.extraThree = extra3_p;
        this.extraFour = extra4_p;
        this.extraFive = extra5_p;
        pinned = pinned_p;
        this.hidden = hidden_p;
        enabled = flag;
        this.extraSix = extra6_p;
    }

    /**
     * Every pair compares equal, so a stable sort such as Collections.sort keeps the current
     * order, and a TreeSet or TreeMap keyed by records holds at most one of them.
     */
    @Override
    public final int compareTo(final DetailRecord other) {
       return 0;
    }
}
