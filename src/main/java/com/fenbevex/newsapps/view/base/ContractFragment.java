package com.fenbevex.newsapps.view.base;

import androidx.fragment.app.Fragment;

/**
 * Base of fragments that talk to their host through a contract of type {@code T}.
 */
public abstract class ContractFragment<T> extends Fragment {
}
