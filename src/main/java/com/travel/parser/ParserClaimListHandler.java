/*
 * Turns a SAX stream of claim records into a list of ClaimView objects, each holding its claim
 * items and claimer infos, with each claimer info holding its remark items. startElement records
 * the current tag, clears the text buffer and creates a fresh object when a container tag opens.
 * characters writes leaf text into whichever current object owns that tag, and endElement attaches
 * a finished child to its parent. Only one current object per kind is held, so nesting must run
 * ArrayOfClaimView, ClaimView, then ClaimItem or ClaimerInfo, then RemarkItem.
 */
package com.travel.parser;

import com.travel.entity.ClaimInfo;
import com.travel.entity.ClaimItem;
import com.travel.entity.ClaimView;
import com.travel.entity.RemarkItem;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParserClaimListHandler extends DefaultHandler {

	/**
	 * Created only when an ArrayOfClaimView start tag is read; without one, getClaimViews returns
	 * null.
	 */
	ArrayList<ClaimView> claimViews; // 点击查询操作返回的 数据
	ClaimView claimView; // 每一项的 理赔数据
	ClaimItem claimItem; // 每一项中的理赔条目的数据
	ClaimInfo claimInfo; // 每一项中 理赔人信息
	ArrayList<ClaimInfo> arrayClaimers; // 理赔人集合
	ArrayList<ClaimItem> arrayClaimItem;// 理赔条目集合
	RemarkItem remarkItem; // 备注中的 条目

	/**
	 * Name of the element whose text is being read; it is null between an end tag and the next
	 * start tag, so characters then matches no branch.
	 */
	String tagName;
	StringBuilder text = new StringBuilder(); // 当前节点已读到的全部文本

	public ArrayList<ClaimView> getClaimViews() {
		return claimViews;
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();

	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		// SAX reports an empty local name when the parser is not namespace aware, so the qualified
		// name is used instead.
		tagName = localName.length() != 0 ? localName : qName;
		tagName = tagName.trim();
		// Clearing here makes the buffer hold only the text of the element that just opened.
		text.setLength(0);
		if ("ArrayOfClaimView".equals(tagName)) {
			claimViews = new ArrayList<ClaimView>();
		}
		if ("ClaimView".equals(tagName)) {
			// A new ClaimView per record means every appending field below starts at null and
			// carries no text over from the previous record.
			claimView = new ClaimView();
		}
		if ("ClaimItem".equals(tagName)) {
			claimItem = new ClaimItem();
		}
		if ("ClaimerInfo".equals(tagName)) {
			claimInfo = new ClaimInfo();
		}
		if ("RemarkItem".equals(tagName)) {
			remarkItem = new RemarkItem();
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// One element's text may come in several calls: data is all of it so far, chunk this
		// call's part, which the appending fields below add on.
		String chunk = new String(ch, start, length);
		String data = text.append(chunk).toString();

		if ("AppReason".equals(tagName)) {
			// For text split as "Lost" and " bag", the first call stores "Lost" and the second
			// stores "Lost bag".
			if (claimView.getReason() == null) {
				claimView.setReason(chunk);
			} else {
				claimView.setReason(claimView.getReason() + chunk);
			}
		}
		if ("AppTime".equals(tagName)) {
			// Overwriting with data gives the same result as appending chunks: text split as "12"
			// and "34" stores "12", then "1234".
			claimView.setApptime(data);
		}
		if ("ApplicationNo".equals(tagName)) {
			claimView.setAppNo(data);
		}
		if ("ClaimAmount".equals(tagName)) {
			if (claimView.getClaimAmount() == null) {
				claimView.setClaimAmount(chunk);
			} else {
				claimView.setClaimAmount(claimView.getClaimAmount() + chunk);
			}
		}
		if ("ClaimNo".equals(tagName)) {
			claimView.setClaimNo(data);
		}
		if ("ClaimState".equals(tagName)) {
			if (claimView.getState() == null) {
				claimView.setState(chunk);
			} else {
				claimView.setState(claimView.getState() + chunk);
			}
		}
		if ("ClaimStateValue".equals(tagName)) {
			// Integer.valueOf throws NumberFormatException for text that is not a plain integer,
			// which ends the parse. A split number is parsed from its first digits, then
			// overwritten by the full number on the next call.
			claimView.setStateValue(Integer.valueOf(data));
		}
		if ("CurrentLevel".equals(tagName)) {
			claimView.setCurrentLevel(Integer.valueOf(data));
		}
		if ("EstimateAmount".equals(tagName)) {
			if (claimView.getEstimateAmount() == null) {
				claimView.setEstimateAmount(chunk);
			} else {
				claimView.setEstimateAmount(claimView.getEstimateAmount() + chunk);
			}
		}
		if ("MaxLevel".equals(tagName)) {
			claimView.setMaxLevel(Integer.valueOf(data));
		}
		if ("Passengers".equals(tagName)) {
			if (claimView.getPsgs() == null) {
				claimView.setPsgs(chunk);
			} else {
				claimView.setPsgs(claimView.getPsgs() + chunk);
			}
		}
		if ("RealPaid".equals(tagName)) {
			if (claimView.getRealPaid() == null) {
				claimView.setRealPaid(chunk);
			} else {
				claimView.setRealPaid(claimView.getRealPaid() + chunk);
			}
		}

		// ClaimItem
		if ("ItemAmount".equals(tagName)) {
			if (claimItem.getItemAmount() == null) {
				claimItem.setItemAmount(chunk);
			} else {
				claimItem.setItemAmount(claimItem.getItemAmount() + chunk);
			}
		}
		if ("ItemDate".equals(tagName)) {

			claimItem.setItemDate(data);
		}
		if ("ItemId".equals(tagName)) {

			claimItem.setItemId(data);
		}
		if ("ItemName".equals(tagName)) {
			if (claimItem.getItemName() == null) {
				claimItem.setItemName(chunk);
			} else {
				claimItem.setItemName(claimItem.getItemName() + chunk);
			}
		}
		if ("ItemPaid".equals(tagName)) {
			if (claimItem.getItemPaid() == null) {
				claimItem.setItemPaid(chunk);
			} else {
				claimItem.setItemPaid(claimItem.getItemPaid() + chunk);
			}
		}
		if ("ItemType".equals(tagName)) {

			claimItem.setItemType(Integer.valueOf(data));
		}
		// ClaimerInfo
		if ("ClaimerName".equals(tagName)) {
			if (claimInfo.getClaimerName() == null) {
				claimInfo.setClaimerName(chunk);
			} else {
				claimInfo.setClaimerName(claimInfo.getClaimerName() + chunk);
			}
		}
		// Key and Value go into the current RemarkItem, so a RemarkItem start tag must come before
		// them.
		if ("Key".equals(tagName)) {
			if (remarkItem.getKey() == null) {
				remarkItem.setKey(chunk);
			} else {
				remarkItem.setKey(remarkItem.getKey() + chunk);
			}
		}
		if ("Value".equals(tagName)) {
			if (remarkItem.getValue() == null) {
				remarkItem.setValue(chunk);
			} else {
				remarkItem.setValue(remarkItem.getValue() + chunk);
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		localName = localName.length() != 0 ? localName : qName;
		if ("ClaimItem".equals(localName)) {
			// The finished item goes into the ClaimView that opened most recently, so each
			// ClaimItem must sit inside a ClaimView.
			claimView.getClaimItems().add(claimItem);
		}
		if ("RemarkItem".equals(localName)) {
			// Remarks attach to the current claimer info, so a RemarkItem must close before its
			// ClaimerInfo does.
			claimInfo.getRemarks().add(remarkItem);
		}
		if ("ClaimerInfo".equals(localName)) {
			claimView.getClaimers().add(claimInfo);
		}
		if ("ClaimView".equals(localName)) {
			// A record joins the result only when its ClaimView closes, using the list made by an
			// earlier ArrayOfClaimView start tag.
			claimViews.add(claimView);
		}
		// Whitespace after an end tag must not reach the last field.
		tagName = null;
	}

}
