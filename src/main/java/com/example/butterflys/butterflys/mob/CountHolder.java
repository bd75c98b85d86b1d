package com.example.butterflys.butterflys.mob;

/**
 * Function：Dialog数字选择
 */

public class CountHolder {
   /**
    * Wraps one int so it can be changed through a shared reference. Starts at 0.
    */
   public int count;
   /**
    * The match sign-up's status, as CaptureMatchSignCallback reads it.
    */
   public int status;
}
