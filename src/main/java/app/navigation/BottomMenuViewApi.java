/*
 * Adds no members; it only re-exports h_2 under a name in this package.
 */
package app.navigation;

import z4.h_2;

public interface BottomMenuViewApi extends h_2 {
}
