package com.quameza.security.components.fragment;

import android.support.v4.app.Fragment;

/** Base of the three home tabs. */
public class BaseFragment extends Fragment {
}
