/*
 * Read-only view over list items: path, type, title, size, own id and parent id, so different
 * beans can be shown through the same accessors.
 */
package com.velnoza.libraryplus.module;

import java.io.Serializable;

public interface ABaseDate extends Serializable {
		String getImageOrFilePath();

		String getStatusOrType();

		String getNameOrTitle();

		int getSizeOrCourt();

		int getMyId();

		int getMyParentId();
}
