/*
 * Plain serializable holder for one API's cache settings, read by CacheCenter to choose the cache
 * style, the storage directory, the file name suffix and the expiry.
 */
package com.dravotra.sft.utils.cache;

import java.io.Serializable;

/**
 * 接口缓存策略，对应 res/xml/cache_config.xml 中的一个 api 节点
 */
public class CachePolicy implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 接口名，即 request.getApiMethodName()，也是 policyMap 的 key **/
	private String name;
	/** 缓存方式 **/
	private String cache_style;
	/** 过期天数，0 表示不缓存 **/
	private int expire_day;
	/** 存储方式 **/
	private String storage_style;
	/** 缓存文件目录 **/
	private String file_dir;
	/** 缓存文件扩展名 **/
	private String file_extension;

	public CachePolicy() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * CacheCenter compares this with "json" or "webview", so any other value disables caching for
	 * the API.
	 */
	public String getCache_style() {
		return cache_style;
	}

	public void setCache_style(String cache_style) {
		this.cache_style = cache_style;
	}

	/**
	 * CacheCenter multiplies this by one day in milliseconds and treats a file as expired once its
	 * age reaches that limit.
	 */
	public int getExpire_day() {
		return expire_day;
	}

	public void setExpire_day(int expire_day) {
		this.expire_day = expire_day;
	}

	/**
	 * Only "sdcard" selects the external cache directory; any other value, or null, selects the
	 * internal one.
	 */
	public String getStorage_style() {
		return storage_style;
	}

	public void setStorage_style(String storage_style) {
		this.storage_style = storage_style;
	}

	/**
	 * Subdirectory under the cache root; null puts files directly in the root.
	 */
	public String getFile_dir() {
		return file_dir;
	}

	public void setFile_dir(String file_dir) {
		this.file_dir = file_dir;
	}

	/**
	 * Appended to the 32-character MD5 file name; null adds nothing.
	 */
	public String getFile_extension() {
		return file_extension;
	}

	public void setFile_extension(String file_extension) {
		this.file_extension = file_extension;
	}

	@Override
	public String toString() {
		return "CachePolicy [name=" + name + ", cache_style=" + cache_style
				+ ", expire_day=" + expire_day + ", storage_style=" + storage_style
				+ ", file_dir=" + file_dir + ", file_extension=" + file_extension + "]";
	}
}
