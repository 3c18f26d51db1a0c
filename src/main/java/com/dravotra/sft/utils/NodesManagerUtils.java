/*
 * Keeps the set of section ids this device may manage, rebuilt from each section list the server
 * returns and checked one id at a time. One shared, lazily created instance is used, and the
 * update and the check both lock it, so a check never sees a half-rebuilt set.
 */
package com.dravotra.sft.utils;

import com.dravotra.sft.db.model.Node;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 本设备管理的话题版块，由版块列表（/nodes）的 manager 标志得来
 */
public class NodesManagerUtils {

	private static final String TAG = NodesManagerUtils.class.getSimpleName();

	private static NodesManagerUtils nodesManagerUtils = null;

	private final Set<Long> managedNodes = new HashSet<Long>();

	private NodesManagerUtils() {
	}

	public static synchronized NodesManagerUtils getInstance() {
		if (nodesManagerUtils == null) {
			nodesManagerUtils = new NodesManagerUtils();
		}
		return nodesManagerUtils;
	}

	/** 用服务器返回的版块列表更新 */
	public synchronized void setNodes(List<Node> nodes) {
		// The set is replaced rather than merged, so a section that lost its manager flag drops
		// out. Before the first call, or after an empty list, every check returns false.
		managedNodes.clear();
		for (Node node : nodes) {
			if (node.isManager()) {
				managedNodes.add(node.getId());
			}
		}
		Logger.d(TAG, "setNodes :: managed = " + managedNodes);
	}

	public synchronized boolean hasManagerPermission(long nodeId) {
		return managedNodes.contains(nodeId);
	}
}
