/*
 * Holds ten public static int codes whose values run from 1 to 10; none is final, so any code can
 * reassign them.
 */
package com.example.butterflys.butterflys.statistics;

public class StatisticsCodes {
	public static int typeOne=1;//1
	public static int typeTwo=2;//2
	public static int typeThree=3;//3
	public static int typeFour=4;//4
	public static int typeFive=5;//5
	public static int typeSix=6;//6
	public static int typeSeven=7;//7
	public static int typeEight=8;//8
	public static int typeNine=9;//9
	public static int typeTen=10;//10
}
