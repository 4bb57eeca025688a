/*
 * Declares an empty public class Des with no fields or methods.
 */
package mh.alrilor.com.json;

public class Des {
}
