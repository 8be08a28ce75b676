/*
 * Orders star users by id from highest to lowest. For ids 7 and 3, compare(3, 7) = 7 - 3 = 4,
 * which is positive, so 3 sorts after 7.
 */
package com.snail.nextqueen.ui;

import com.snail.nextqueen.model.StarUser;

import java.util.Comparator;

class StarUserIdComparator implements Comparator<StarUser> {
    final ShareProxyActivity activity;

    StarUserIdComparator(ShareProxyActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(StarUser lhs, StarUser rhs) {
        return compareById(lhs, rhs);
    }

    public int compareById(StarUser lhs, StarUser rhs) {
        return rhs.getId() - lhs.getId();
    }
}
