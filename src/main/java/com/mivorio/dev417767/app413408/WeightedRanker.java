/*
 * Scores candidate activities from launch history and sorts them. Each call resets every
 * candidate's weight and indexes the candidates by package name in a map that is reused and
 * cleared. It then adds decayed history weights and sorts the list in place by its natural order.
 */
package com.mivorio.dev417767.app413408;

import android.content.pm.ResolveInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class WeightedRanker implements ResultCallback {

	private final ActivityHistoryModel parent;
	private final Map output;

	private WeightedRanker(final ActivityHistoryModel parent) {
		this.parent = parent;
		this.output = new HashMap();
	}

	/**
	 * The byte argument is never read; it only selects this constructor.
	 */
	WeightedRanker(final ActivityHistoryModel parent, final byte unused) {
		this(parent);
	}

	@Override
	public void onResult(final List mostRelevant,
			final List timeWeights) {
		final Map outputMap = output;
		outputMap.clear();

		final int count = mostRelevant.size();
		for (int i = 0; i < count; i++) {
			ResolveInfoWeight entry = (ResolveInfoWeight) mostRelevant
					.get(i);
			entry.weight = 0.0F;
			final ResolveInfo info = entry.resolveInfo;
			final String pkg = info.activityInfo.packageName;
			// Candidates sharing a package name collapse to the last one put, so only that entry
			// collects history weight.
			outputMap.put(pkg, entry);
		}

		// Newer history entries count more; each older one is weighted down by 5%.
		float weight = 1.0F;
		for (int i = timeWeights.size() - 1; i >= 0; i--) {
			ComponentTimeWeight stat = (ComponentTimeWeight) timeWeights
					.get(i);
			ResolveInfoWeight score = (ResolveInfoWeight) outputMap
					.get(stat.component.getPackageName());
			// Walking back from the newest record, three matching records of weight 1 add 1, 0.95
			// and 0.9025; records with no matching package don't advance the decay.
			if (score != null) {
				score.weight += stat.weight * weight;
				weight *= .95F;
			}
		}
		Collections.sort(mostRelevant);
	}
}
