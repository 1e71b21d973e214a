/*
 * Adds no members; it only re-exports i_2 under a name in this package.
 */
package app.navigation;

import z4.i_2;

public interface BottomMenuItemApi extends i_2 {
}
