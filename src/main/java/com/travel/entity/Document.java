/*
 * Serializable record for a document, holding its number, an Rid value and a name, all as strings
 * behind plain accessors with no validation.
 */
package com.travel.entity;

import java.io.Serializable;

public class Document implements Serializable {

	private String DocumentNumber;
	private String Rid;
	private String nameDoc;

	public String getDocumentNumber() {
		return DocumentNumber;
	}

	public void setDocumentNumber(String documentNumber) {
		DocumentNumber = documentNumber;
	}

	public String getRid() {
		return Rid;
	}

	public void setRid(String rid) {
		Rid = rid;
	}

	public String getNameDoc() {
		return nameDoc;
	}

	public void setNameDoc(String nameDoc) {
		this.nameDoc = nameDoc;
	}

}
