/*
 * Lists the known radio models, each with the name it shows, a drawable resource and a flag for
 * charge-capable models. findByDisplayName maps a name string back to a model by scanning the
 * constants in declaration order. Names must match exactly, including the choice of dash. "CTRL –
 * RIDGID Charge Radio" and "CTRL-RIDGID Charge Radio" are different constants. Some names repeat,
 * so a lookup cannot tell those constants apart.
 */
package com.lanletix.ridgid.bluetooth;

import com.ttigroupna.ridgidRadio.R;

@SuppressWarnings({"unused", "WeakerAccess", "MismatchedReadAndWriteOfArray", "SpellCheckingInspection"})
public enum RadioModel {

	JOBSITE_RADIO_1("Control-Jobsite Radio", R.drawable.jobsite_radio),
	JOBSITE_RADIO_2("Streaming-Jobsite Radio", R.drawable.jobsite_radio),
	JOBSITE_RADIO_3("CTRL – RIDGID Jobsite Radio", R.drawable.jobsite_radio),
	JOBSITE_RADIO_4("STRM – RIDGID Jobsite Radio", R.drawable.jobsite_radio),
	JOBSITE_RADIO_5("Streaming-Jobsite Radio", R.drawable.jobsite_radio),
	JOBSITE_RADIO_6("Control-Jobsite Radio", R.drawable.jobsite_radio),
	JOBSITE_RADIO_7("CTRL-RIDGID Jobsite Radio", R.drawable.jobsite_radio),
	JOBSITE_RADIO_8("STRM-RIDGID Jobsite Radio", R.drawable.jobsite_radio),
	JOBSITE_RADIO_9("CTRL - Ridgid Radio", R.drawable.jobsite_radio),
	JOBSITE_RADIO_10("STRM - Ridgid Radio", R.drawable.jobsite_radio),
	MINI_RADIO_1("CTRL - RIDGID Mini Radio", R.drawable.mini_radio),
	MINI_RADIO_2("STRM - RIDGID Mini Radio", R.drawable.mini_radio),
	CHARGE_RADIO_1("CTRL – RIDGID Charge Radio", R.drawable.charge_radio, true),
	CHARGE_RADIO_2("STRM – RIDGID Charge Radio", R.drawable.charge_radio, true),
	CHARGE_RADIO_3("CTRL-RIDGID Charge Radio", R.drawable.charge_radio, true),
	CHARGE_RADIO_4("STRM–RIDGID Charge Radio", R.drawable.charge_radio, true);

	// Not unique across constants: JOBSITE_RADIO_1 and JOBSITE_RADIO_6 share a name, as do
	// JOBSITE_RADIO_2 and JOBSITE_RADIO_5.
	public final String displayName;

	public final int imageResId;

	// True only for the four CHARGE_RADIO constants; the two-argument constructor sets false.
	public final boolean charger;

	RadioModel(String displayName, int imageResId) {
		this(displayName, imageResId, false);
	}

	RadioModel(String displayName, int imageResId, boolean charger) {
		this.imageResId = imageResId;
		this.displayName = displayName;
		this.charger = charger;
	}

	// Returns the first constant whose name equals the argument, so "Streaming-Jobsite Radio"
	// yields JOBSITE_RADIO_2, never JOBSITE_RADIO_5.
	public static RadioModel findByDisplayName(String displayName) {
		for (RadioModel model : values()) {
			if (model.displayName.equals(displayName)) {
				return model;
			}
		}
		// Reached for an unknown name and for null, since equals(null) is false; callers must
		// handle the null result.
		return null;
	}
}
