/*
 * Groups three strings: a label, a hint and a detail text.
 */
package com.example.butterflys.butterflys.mob;

/**
 * Function：三个文本信息组合
 */

public class TextTriple {
   public String label;
   public String hint;
   public String detail;
}
