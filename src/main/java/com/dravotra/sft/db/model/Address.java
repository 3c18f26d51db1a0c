/*
 * Plain holder for one region row: id, name, parent id, level type, postal code and whether cash
 * on delivery is offered. parent_id and type have no getters, so they can be set through this
 * class but not read.
 */
package com.dravotra.sft.db.model;

/**
 * 地址（省、市、区县），由 AddressSQLHelper 从 address.db 读出
 */
public class Address {

	private int id;
	private String name;
	private int parent_id;
	/** 1 国家, 2 省, 3 市, 4 区县, 5 街道 **/
	private int type;
	private String zip;
	/** 是否支持货到付款 **/
	private boolean delivery;

	public Address() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParent_id(int parent_id) {
		this.parent_id = parent_id;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public boolean isDelivery() {
		return delivery;
	}

	public void setDelivery(boolean delivery) {
		this.delivery = delivery;
	}
}
