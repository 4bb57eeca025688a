// Stand-in for FlycoTabLayout's CustomTabEntity: title and selected/unselected icon of one tab (icon 0 = none).
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
