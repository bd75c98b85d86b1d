/*
 * Empty Serializable base type for value objects, declaring no fields.
 */
package com.example.butterflys.butterflys.base;

import java.io.Serializable;

public class BaseVo implements Serializable {
}
