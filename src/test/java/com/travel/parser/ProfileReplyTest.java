package com.travel.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.travel.LoginActivity;
import com.travel.entity.Profile;
import com.travel.entity.Remark;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The profile is read by the sign-in screen's own reader; it must be namespace-aware, since the
 * profile handler attaches every list on a localName end tag and WCF prefixes its string items.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileReplyTest {

	@Test
	public void profileReplyFillsListsAndRemarks() throws Exception {
		String xml = "<Profile xmlns=\"http://schemas.datacontract.org/2004/07/Travel\" xmlns:a=\"http://schemas.microsoft.com/2003/10/Serialization/Arrays\">"
				+ "<AirCards><a:string>CA-001</a:string></AirCards>"
				+ "<AirDenyReasons><DataModel><Code>R1</Code><Name>Meeting</Name></DataModel></AirDenyReasons>"
				+ "<CompanyName>Keshi</CompanyName><CustomerCN>张三</CustomerCN><FlightStatus>0</FlightStatus>"
				+ "<NeedApproval>true</NeedApproval>"
				+ "<RemarkConfig><Remark><InList>true</InList><Index>1</Index><Input>1</Input>"
				+ "<Items><RemarkItem><Key>P1</Key><Value>Project one</Value></RemarkItem></Items>"
				+ "<MaxLength>20</MaxLength><MinLength>2</MinLength><Title>Project</Title></Remark></RemarkConfig>"
				+ "<isDomesticAir>true</isDomesticAir></Profile>";
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).get();
		Method parse = LoginActivity.class.getDeclaredMethod("parse", String.class, DefaultHandler.class);
		parse.setAccessible(true);
		ParserProfileHandler handler = new ParserProfileHandler();

		assertTrue((Boolean) parse.invoke(login, xml, handler));
		Profile profile = handler.getProfile();
		assertEquals("Keshi", profile.getCompanyName());
		assertTrue(profile.getNeedApproval());
		assertEquals("true", profile.getIsDomesticAir());
		assertEquals("CA-001", profile.getAirCard().get(0));
		assertEquals("R1", profile.getAirDenyReasons().get(0).getCode());
		Remark remark = profile.getRemarks().get(0);
		assertEquals("Project", remark.getTitle_name());
		assertEquals(20, remark.getMaxLength());
		assertEquals("P1", remark.getItems().get(0).getKey());
	}
}
