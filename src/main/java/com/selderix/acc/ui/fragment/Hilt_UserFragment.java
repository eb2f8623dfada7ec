package com.selderix.acc.ui.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Hilt base of UserFragment. The fragment has no injected fields; its view models come from the
 * Hilt factory of the host activity, so the ones with repository arguments can be created.
 */
public abstract class Hilt_UserFragment extends Fragment {

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The host is an @AndroidEntryPoint activity whose factory knows the Hilt view models.
        return requireActivity().getDefaultViewModelProviderFactory();
    }
}
