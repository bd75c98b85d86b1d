/*
 * Pairs a display text with a boolean flag; it does not extend BaseVo.
 */
package com.example.butterflys.butterflys.mob;

/**
 * Function：文字显示标识
 */

public class TextFlag {
   public String text;
   public boolean flag;
}
