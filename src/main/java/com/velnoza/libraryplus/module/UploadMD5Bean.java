/*
 * Describes one file in an upload request by its source name, hash, save path and attributes.
 */
package com.velnoza.libraryplus.module;

import java.util.List;

public class UploadMD5Bean extends ABase {
	/**
	 * No no-arg constructor is declared, so every instance needs a file name. With this form,
	 * HashCode, SavePath and Attributes start as null.
	 */
	public UploadMD5Bean(String sourceFileName) {
		SourceFileName = sourceFileName;
	}

	public UploadMD5Bean(String sourceFileName, String hashCode) {
		HashCode = hashCode;
		SourceFileName = sourceFileName;
	}

	private String HashCode;
	private String SourceFileName;
	private String SavePath;
	private List<AttributesBean> Attributes;

	public String getHashCode() {
		return HashCode;
	}

	public void setHashCode(String hashCode) {
		HashCode = hashCode;
	}

	public String getSourceFileName() {
		return SourceFileName;
	}

	public void setSourceFileName(String sourceFileName) {
		SourceFileName = sourceFileName;
	}

	public String getSavePath() {
		return SavePath;
	}

	public void setSavePath(String savePath) {
		SavePath = savePath;
	}

	public List<AttributesBean> getAttributes() {
		return Attributes;
	}

	public void setAttributes(List<AttributesBean> attributes) {
		Attributes = attributes;
	}
}
