/*
 * Builds the video selfie view model from the construction-time Bundle and a ServiceLocator. Each
 * create call wraps the same locator in new GetDocumentsUseCase and UploadDocumentUseCase
 * instances. The SavedStateHandle given to create is not used, and both string extras are read
 * straight from the stored Bundle.
 */
package com.ixrevan.sns.internal.camera.video.presentation;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ixrevan.sns.internal.core.ServiceLocator;
import com.ixrevan.sns.internal.core.domain.GetDocumentsUseCase;
import com.ixrevan.sns.internal.core.domain.UploadDocumentUseCase;

import w4.e_2;

public final class SNSVideoSelfieViewModelFactory extends AbstractSavedStateViewModelFactory {

    public final ServiceLocator dependencies;
    public final Bundle extras;

    public SNSVideoSelfieViewModelFactory(e_2 owner, ServiceLocator serviceLocator, Bundle bundle) {
        super(owner, bundle);
        this.dependencies = serviceLocator;
        // Stored as well as passed to super because create reads EXTRA_ID_DOC_SET_TYPE and
        // EXTRA_TYPE from it.
        this.extras = bundle;
    }

    @Override // androidx.lifecycle.AbstractSavedStateViewModelFactory
    public <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
        // A null Bundle makes both string arguments null rather than throwing, and the key and
        // model class do not change what is built.
        return (T) new SNSVideoSelfieViewModel(new GetDocumentsUseCase(this.dependencies), new UploadDocumentUseCase(this.dependencies), this.extras == null ? null : this.extras.getString("EXTRA_ID_DOC_SET_TYPE"), this.extras == null ? null : this.extras.getString("EXTRA_TYPE"), this.dependencies.getDataRepository(), this.dependencies.getCommonRepository());
    }
}
