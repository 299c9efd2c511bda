/*
 * Turns NFC adapter state broadcasts into two listener calls, so that a screen can react when NFC
 * is switched off or on. FILTER matches only the adapter-state action.
 */
package com.ixrevan.sns.internal.presentation.screen.preview.ekyc.eid

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter

internal class NfcStateReceiver(
    private val listener: NfcStateListener,
) : BroadcastReceiver() {

    companion object {
        val FILTER: IntentFilter = IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)
    }

    interface NfcStateListener {
        fun onNfcOff()
        fun onNfcOn()
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == NfcAdapter.ACTION_ADAPTER_STATE_CHANGED) {
            // Transitional states count as their target, so TURNING_ON reports on. A missing extra
            // defaults to STATE_OFF and reports off, and any other value is ignored.
            when (intent.getIntExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_OFF)) {
                NfcAdapter.STATE_OFF -> listener.onNfcOff()
                NfcAdapter.STATE_TURNING_ON -> listener.onNfcOn()
                NfcAdapter.STATE_ON -> listener.onNfcOn()
                NfcAdapter.STATE_TURNING_OFF -> listener.onNfcOff()
            }
        }
    }
}
