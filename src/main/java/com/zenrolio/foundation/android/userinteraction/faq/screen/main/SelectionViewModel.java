/*
 * Keeps the selected item index in a SavedStateHandle under "KEY_SELECTION", so it survives
 * recreation, and exposes it as a read-only StateFlow. It starts from the saved value, or -1 when
 * nothing has been saved yet.
 */
package com.zenrolio.foundation.android.userinteraction.faq.screen.main;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.StateFlow;

public final class SelectionViewModel extends ViewModel {
  public static final Companion Companion = new Companion(null);

  private final MutableStateFlow<Integer> mutableSelection;
  private final SavedStateHandle savedState;
  private final StateFlow<Integer> selection;

  public SelectionViewModel(SavedStateHandle savedState) {
    this.savedState = savedState;
    Integer selection = (Integer) savedState.get("KEY_SELECTION");
    MutableStateFlow<Integer> value;
    // With no saved entry the flow starts at -1; with a saved 2 it starts at 2.
    mutableSelection = value = StateFlowKt.MutableStateFlow(selection != null ? selection : -1);
    // The same flow object is exposed through its read-only StateFlow type, so callers can observe
    // it but not change it.
    this.selection = value;
  }

  public final void setSelectedIndex(int index) {
    // Saved state is written before the flow emits, so the stored value is already current when
    // collectors react.
    savedState.set("KEY_SELECTION", index);
    mutableSelection.setValue(index);
  }

  public final StateFlow<Integer> getSelection() {
    return selection;
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
      this();
    }
  }
}
