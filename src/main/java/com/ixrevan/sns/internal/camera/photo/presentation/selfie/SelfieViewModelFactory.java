/*
 * Builds the selfie screen's view model from the saved-state handle and a shared ServiceLocator.
 * The document type and the gallery flag come from the handle, and both repositories come from the
 * locator. The key and the requested class are never consulted, so each create call returns a new
 * SelfieViewModel cast to T.
 */
package com.ixrevan.sns.internal.camera.photo.presentation.selfie;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ixrevan.sns.internal.core.ServiceLocator;
import com.ixrevan.sns.internal.core.data.model.DocumentType;

import w4.e_2;

public final class SelfieViewModelFactory extends AbstractSavedStateViewModelFactory {

    /**
     * Kept for create, which pulls both repositories from it on every call.
     */
    public final ServiceLocator dependencies;

    public SelfieViewModelFactory(e_2 owner, ServiceLocator serviceLocator, Bundle bundle) {
        // The bundle passed to super serves as the default arguments for the saved-state handle
        // when no saved value exists.
        super(owner, bundle);
        this.dependencies = serviceLocator;
    }

    @Override // androidx.lifecycle.AbstractSavedStateViewModelFactory
    public <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
        // The value stored under EXTRA_DOCUMENT_TYPE must be a String or null, or the cast throws;
        // DocumentType.Companion.fromString turns it into the type.
        DocumentType documentType = DocumentType.Companion.fromString((String) handle.b("EXTRA_DOCUMENT_TYPE"));
        Boolean bool;
        // A missing EXTRA_GALLERY_AVAILABLE value (null) is read as false.
        return (T) new SelfieViewModel(documentType, this.dependencies.getDataRepository(), this.dependencies.getCommonRepository(),
                (bool = (Boolean) handle.b("EXTRA_GALLERY_AVAILABLE")) != null ? bool.booleanValue() : false);
    }
}
