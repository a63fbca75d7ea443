/*
 * Carries the data for a verification step: a time limit in seconds, the user's rank, the resource
 * being shown and a list of reason strings.
 */
package com.velnoza.libraryplus.module;

import java.util.List;

/**
 * VerifyModel
 */
public class VerifyBean extends ABase {
	private int TotalSecond;//	int	“60”
	private int UserRank;//	int	“1”
	private DescripBean ResourceShowModel;
	/**
	 * Plain strings, as in the sample list; null until set.
	 */
	private List<String>Reasons;//	[“xxxxx”,”xxxxxx”]

	public int getTotalSecond() {
		return TotalSecond;
	}

	public void setTotalSecond(int totalSecond) {
		TotalSecond = totalSecond;
	}

	public int getUserRank() {
		return UserRank;
	}

	public void setUserRank(int userRank) {
		UserRank = userRank;
	}

	public DescripBean getResourceShowModel() {
		return ResourceShowModel;
	}

	public void setResourceShowModel(DescripBean resourceShowModel) {
		ResourceShowModel = resourceShowModel;
	}

	public List<String> getReasons() {
		return Reasons;
	}

	public void setReasons(List<String> reasons) {
		Reasons = reasons;
	}
}
