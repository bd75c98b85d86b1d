package com.example.butterflys.butterflys.widget.listview;

import java.util.Comparator;

/**
 * Orders contacts by their index letter, "#" after A to Z, and by the pinyin of the name within a
 * letter.
 */
public class PinyinComparator implements Comparator<ContactItem> {

    @Override
    public int compare(ContactItem o1, ContactItem o2) {
        String l1 = o1.getSortLetters();
        String l2 = o2.getSortLetters();
        if (!l1.equals(l2)) {
            if (l1.equals("#")) {
                return 1;
            }
            if (l2.equals("#")) {
                return -1;
            }
            return l1.compareTo(l2);
        }
        CharacterParser parser = CharacterParser.getInstance();
        return parser.parse(o1.getName()).compareTo(parser.parse(o2.getName()));
    }
}
