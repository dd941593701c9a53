/*
 * Empty abstract base over the support-library Fragment; it adds no behaviour.
 */
package com.seldedex.android.activity.base;

import android.support.v4.app.Fragment;

public abstract class SimpleFragment extends Fragment {
}
