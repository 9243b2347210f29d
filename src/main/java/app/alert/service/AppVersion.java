/*
 * Shares version values as a flow with no replay and one buffer slot, so late collectors miss
 * earlier values and emitters suspend when the slot is full.
 */
package app.alert.service;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public abstract class AppVersion {
    public static final MutableSharedFlow VERSION = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
}
