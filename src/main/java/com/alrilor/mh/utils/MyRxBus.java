/*
 * Declares an empty class with no fields or methods.
 */
package com.alrilor.mh.utils;

public class MyRxBus {
}
