/*
 * Drives the payment flow under Robolectric, from the signed-in home through My Trips to the pay
 * screen for order TR100002 and on to the card screen. A stub server answers, and its order store
 * is reset before each test. Helpers open the pay screen, read a view's text and take the next
 * alert's message. The tests pick payers, documents and banks through child screens with
 * Trips.pick. The last test reads a payment reply directly with the payment handler.
 */
package com.travel.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.travel.ItemsActivity;
import com.travel.TestServer;
import com.travel.entity.Payer;
import com.travel.entity.Payment;
import com.travel.hotel.HotelPeriodActivity;
import com.travel.keshi.cn.R;
import com.travel.mytrip.MyTripDetailActivity;
import com.travel.mytrip.MyTripListActivity;
import com.travel.mytrip.Trips;
import com.travel.parser.ParserPaymentHandler;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import stubserver.OrderStore;

/** Paying a trip that may be paid, from the home. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

	/**
	 * Runs before each test because the card test pays TR100002, and a paid order would change
	 * what the other tests see.
	 */
	@Before
	public void resetOrders() {
		OrderStore.reset();
	}

	/**
	 * Works for any view that is a TextView, including the EditText phone field.
	 */
	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Home → My Trips → TR100002 → Pay. */
	private static PaymentActivity openPayment(ItemsActivity home) {
		// The pay button lives on the trip detail screen, so the route goes through My Trips
		// first.
		MyTripDetailActivity detail = Trips.openDetail(home, "TR100002");
		detail.findViewById(R.id.btn_MyTripPayment).performClick();
		// Returns the PaymentActivity that the click started.
		return TestServer.next(detail, PaymentActivity.class);
	}

	private static String alert() {
		// The message is read before the dialog is dismissed, so the test sees exactly what the
		// dialog showed.
		AlertDialog dialog = TestServer.nextAlert();
		String message = TestServer.message(dialog);
		dialog.dismiss();
		return message;
	}

	@Test
	public void payerDocumentAndPhone() {
		// The first payer, with their first document and phone, is filled in when the screen
		// opens.
		PaymentActivity pay = openPayment(TestServer.signIn());
		assertEquals("TR100002", text(pay, R.id.txt_paymentOrderNo));
		// Total 3790 and service fee 20 are shown separately here; the card screen later shows
		// their sum.
		assertEquals("3790", text(pay, R.id.txt_paymentTotal));
		assertEquals("20", text(pay, R.id.txt_paymentService));
		assertEquals("ZHANG/SAN", text(pay, R.id.txt_payer));
		assertEquals("ID card 110101198001011234", text(pay, R.id.txt_payment_document));
		assertEquals("13800138000", text(pay, R.id.et_cellphone));

		// another payer from the list brings their document and phone
		pay.findViewById(R.id.lay_payment_payer).performClick();
		// Row 1 of the payer list is LI/SI; picking it replaces the payer, the document and the
		// phone together.
		Trips.pick(pay, PaymentPayerActivity.class, p -> Trips.click((ListView) p.findViewById(R.id.lv_payer), 1));
		assertEquals("LI/SI", text(pay, R.id.txt_payer));
		assertEquals("ID card 110101199002022345", text(pay, R.id.txt_payment_document));
		assertEquals("13900139000", text(pay, R.id.et_cellphone));

		// a payer with no document on file (only the own-entry one) does not keep LI/SI's
		pay.payment.getPayers().get(2).getCertificates().remove(0);
		// The third payer's first certificate was just removed, so picking that payer must clear
		// the document instead of keeping LI/SI's.
		pay.findViewById(R.id.lay_payment_payer).performClick();
		Trips.pick(pay, PaymentPayerActivity.class, p -> Trips.click((ListView) p.findViewById(R.id.lv_payer), 2));
		assertEquals("", text(pay, R.id.txt_payment_document));

		// a typed payer has neither; paying then asks for the missing fields
		pay.findViewById(R.id.lay_payment_payer).performClick();
		// A name typed on the payer screen gives a payer with no document or phone on file.
		Trips.pick(pay, PaymentPayerActivity.class, p -> {
			((EditText) p.findViewById(R.id.et_payerName)).setText("王五");
			p.btn_sure(null);
		});
		assertEquals("", text(pay, R.id.txt_payment_document));
		// Going on with missing fields stops at an alert and does not start the card screen.
		pay.findViewById(R.id.lay_payment_other).performClick();
		assertEquals(pay.getString(R.string.alert_payInfo), alert());

		// a typed document, a phone, then on to the card
		pay.findViewById(R.id.lay_payment_document).performClick();
		// A document typed on the document screen is shown exactly as typed.
		Trips.pick(pay, PaymentDocumentActivity.class, p -> {
			((EditText) p.findViewById(R.id.et_payerDocument)).setText("G1234567");
			p.btn_sure(null);
		});
		assertEquals("G1234567", text(pay, R.id.txt_payment_document));
		((EditText) pay.findViewById(R.id.et_cellphone)).setText("13700000000");
		pay.findViewById(R.id.lay_payment_other).performClick();
		PaymentDetailActivity detail = TestServer.next(pay, PaymentDetailActivity.class);
		// The submit extra is comma-separated: the order number, the typed name percent-encoded, a
		// 0, the document with a "5-" prefix, and the phone.
		assertEquals("TR100002,%E7%8E%8B%E4%BA%94,0,5-G1234567,13700000000",
				detail.getIntent().getStringExtra("PAYMENT_SUBMIT_KEY"));
		// The typed payer has no card, so the card line is empty.
		assertEquals("", text(detail, R.id.txt_paymentCard));

		// without a payer the document cannot be chosen
		((TextView) pay.findViewById(R.id.txt_payer)).setText("");
		// The document row checks the payer text shown on screen, so clearing that text is enough
		// to trigger the alert.
		pay.findViewById(R.id.lay_payment_document).performClick();
		assertEquals(pay.getString(R.string.alert_selectPayer), alert());
	}

	@Test
	public void cardBankValidityCvvAndPay() throws Exception {
		ItemsActivity home = TestServer.signIn();
		PaymentActivity pay = openPayment(home);
		pay.findViewById(R.id.lay_payment_other).performClick();
		PaymentDetailActivity detail = TestServer.next(pay, PaymentDetailActivity.class);
		// 3810 is the total 3790 plus the service fee 20 from the pay screen.
		assertEquals("3810", text(detail, R.id.txt_paymentFare));
		assertEquals("**** 3445", text(detail, R.id.txt_paymentCard));
		assertEquals("ICBC", text(detail, R.id.txt_paymentBank));
		assertEquals("12-2030", text(detail, R.id.txt_paymentPeriod));
		// Auto ticketing starts off as "0".
		assertEquals("0", detail.sub_autoTicket);

		// another bank than the card's is refused
		detail.findViewById(R.id.lay_payment_bank).performClick();
		// Row 1 is Bank of China, which differs from the card's ICBC, so the server answers with
		// the failure alert.
		Trips.pick(detail, PaymentBankActivity.class, p -> Trips.click((ListView) p.findViewById(R.id.lv_payment_bank), 1));
		assertEquals("Bank of China", text(detail, R.id.txt_paymentBank));
		((EditText) detail.findViewById(R.id.et_paymentCVV)).setText("123");
		detail.findViewById(R.id.btn_toPayment).performClick();
		assertEquals(detail.getString(R.string.alert_failure), alert());

		// the card's bank, a validity from the picker, auto ticketing: paid
		detail.findViewById(R.id.lay_payment_bank).performClick();
		// Row 0 brings back the card's own bank.
		Trips.pick(detail, PaymentBankActivity.class, p -> Trips.click((ListView) p.findViewById(R.id.lv_payment_bank), 0));
		detail.findViewById(R.id.lay_payment_valid).performClick();
		// Confirming the validity picker with its default values must still give a two-digit month
		// and four-digit year, as in 12-2030.
		Trips.pick(detail, HotelPeriodActivity.class, p -> p.btn_sure(null));
		assertTrue(text(detail, R.id.txt_paymentPeriod).matches("\\d{2}-\\d{4}"));
		((CheckBox) detail.findViewById(R.id.cbIsAuto)).setChecked(true);
		// Counts the threads with this name before paying, so that quit can later end only those
		// the payment started.
		long threads = Trips.threads("handler_thread19");
		detail.findViewById(R.id.btn_toPayment).performClick();
		// The payment runs off the main thread. This waits, under the label BillPay, until the
		// store holds the order in its paid state.
		Trips.offMain(() -> "已支付".equals(OrderStore.find("TR100002").state), "BillPay");
		assertEquals(detail.getString(R.string.alert_success), alert());
		Trips.quit("handler_thread19", threads);
		// Checking the auto box makes the stored order marked as ticketed.
		assertEquals("true", OrderStore.find("TR100002").f("Ticketed"));

		// paying again is answered with the server's own sentence
		detail.findViewById(R.id.btn_toPayment).performClick();
		// A second payment of the same order shows the server's message text unchanged.
		assertEquals("订单已支付 / The order is already paid", alert());

		// the trip shows as paid
		MyTripListActivity list = Trips.openList(home);
		ListView lv = (ListView) list.findViewById(R.id.lv_myTripList);
		// Builds the row for TR100002 from the adapter and reads its state label.
		TextView state = (TextView) lv.getAdapter().getView(Trips.row(list, "TR100002"), null, lv).findViewById(R.id.lbl_trip_state);
		assertEquals("Paid", state.getText().toString());
	}

	@Test
	public void paymentParserReadsPayersWithTheirDocumentsCardsAndPhones() throws Exception {
		// A payment reply with one bank and one payer; the payer holds two certificates, one card
		// and one phone.
		String xml = "<PaymentView><OrderNo>TR1</OrderNo><PayAmount>120</PayAmount><Service>20</Service><Total>100</Total>"
				+ "<Banks><Bank><BankCode>BOC</BankCode><BankName>Bank of China</BankName></Bank></Banks>"
				+ "<Payers><Payer><CustomerId>1001</CustomerId><PayerName>ZHANG</PayerName><Certificates>"
				+ "<Certificate><Code>1-110</Code><Name>ID 110</Name></Certificate><Certificate><Code>5-</Code><Name>Other </Name></Certificate>"
				+ "</Certificates><PayCards><PayCard><CardDisplayNum>**** 3445</CardDisplayNum><CardNum>6222</CardNum>"
				+ "<PayCardBankCode>BOC</PayCardBankCode><PayCardBankName>Bank of China</PayCardBankName><Period>12-2030</Period></PayCard>"
				+ "</PayCards><Phones><string>138</string></Phones></Payer></Payers></PaymentView>";
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// The handler matches tags on localName, which the plain reader leaves empty.
		factory.setNamespaceAware(true);
		XMLReader reader = factory.newSAXParser().getXMLReader();
		ParserPaymentHandler handler = new ParserPaymentHandler();
		reader.setContentHandler(handler);
		reader.parse(new InputSource(new StringReader(xml)));
		Payment payment = handler.getPayment();
		assertEquals("120", payment.getPayAmount());
		assertEquals("BOC", payment.getBanks().get(0).getBankCode());
		Payer payer = payment.getPayers().get(0);
		// CustomerId is read as a number.
		assertEquals(1001, payer.getCustomerId());
		assertEquals(2, payer.getCertificates().size());
		// The trailing space in the second certificate's name is kept, so the text is not trimmed.
		assertEquals("Other ", payer.getCertificates().get(1).getName());
		// The card's Period element is read into the card period.
		assertEquals("12-2030", payer.getPayCards().get(0).getCardPeriod());
		// Phones is read as a list of plain strings.
		assertEquals("138", payer.getPhones().get(0));
	}
}
