/*
 * Empty public class declaring no fields or methods beyond the default constructor.
 */
package mh.alrilor.com.widget.slidedrawerhelper;

public class SlideDrawerParentHelper {

}
