/*
 * Integration tests for the two SKU services against the real Spring context and database, with
 * the three message producers replaced by Mockito mocks. Each test starts from a single sku row
 * 9101 of supplier 2, in the supplier-rack state and with no price row. It calls a service with a
 * JSON request, as CommodityMain does, then checks table rows and the captured message bodies. The
 * context, mocks and JdbcTemplate are static and shared by all tests, so a test that swaps a bean
 * must put it back.
 */
package com.elreno.commodity.busi.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.reset;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;
import static org.mockito.Mockito.when;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elreno.commodity.busi.SkuPriceUpdateService;
import com.elreno.commodity.busi.SkuRecoOnShelfService;
import com.elreno.commodity.busi.bo.SkuPriceUpdateReqBO;
import com.elreno.commodity.busi.bo.SkuRecoOnShelfReqBO;
import com.elreno.commodity.constant.Constant;
import com.elreno.commodity.dao.SkuMapper;
import com.elreno.commodity.po.Sku;
import com.ohaotian.plugin.base.exception.BusinessException;
import com.ohaotian.plugin.mq.proxy.ProxyMessage;
import com.ohaotian.plugin.mq.proxy.ProxyMessageProducer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mockito.ArgumentCaptor;
import org.springframework.context.support.GenericXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

public class CommodityServiceTest {

	/**
	 * Static, so the one context built in startContext holds these same instances for every test.
	 */
	private static final ProxyMessageProducer priceProducer = mock(ProxyMessageProducer.class);
	private static final ProxyMessageProducer stateProducer = mock(ProxyMessageProducer.class);
	private static final ProxyMessageProducer approveProducer = mock(ProxyMessageProducer.class);
	private static GenericXmlApplicationContext context;
	private static JdbcTemplate jdbc;

	@BeforeClass
	public static void startContext() {
		context = new GenericXmlApplicationContext();
		context.load("classpath:applicationContext.xml");
		// Registered after load but before refresh, so beans asking for these names are wired to
		// the mocks; once refresh has run, the other beans are already wired.
		context.getBeanFactory().registerSingleton("priceChangeServiceProducer", priceProducer);
		context.getBeanFactory().registerSingleton("skuStateChangeLogProducer", stateProducer);
		context.getBeanFactory().registerSingleton("createApproveLogProducer", approveProducer);
		context.refresh();
		// Built on the context's own DataSource, so fixture rows and checks hit the same database
		// the mappers use.
		jdbc = new JdbcTemplate(context.getBean(DataSource.class));
	}

	@Before
	public void insertSku() {
		// Clears calls recorded by earlier tests; without it, times(count) in sent would also
		// count their messages.
		reset(priceProducer, stateProducer, approveProducer);
		// Both tables are cleared, so price tests start on the insert path unless they add a
		// sku_price row themselves.
		jdbc.update("DELETE FROM sku WHERE sku_id = 9101");
		jdbc.update("DELETE FROM sku_price WHERE sku_id = 9101");
		// sku_location 2 matches the location the failure test stubs in selDetByIdASupIdALoc, and
		// SKU_STATUS_SUPPLIER_RACK is the state the on-shelf service moves from.
		jdbc.update("INSERT INTO sku (sku_id, supplier_id, ext_sku_id, sku_location, sku_status) VALUES (9101, 2, 'T-9101', 2, ?)",
				Constant.SKU_STATUS_SUPPLIER_RACK);
	}

	/**
	 * Unboxes getIsSuccess, so a null flag throws NullPointerException here instead of failing an
	 * assertion.
	 */
	private static boolean updatePrice(String request) {
		return context.getBean(SkuPriceUpdateService.class).skuPriceUpdate(JSON.parseObject(request, SkuPriceUpdateReqBO.class)).getIsSuccess();
	}

	private static boolean putOnShelf(String request) {
		return context.getBean(SkuRecoOnShelfService.class).skuRecoOnShelf(JSON.parseObject(request, SkuRecoOnShelfReqBO.class)).getIsSuccess();
	}

	/**
	 * Requires exactly count sendOneway calls on the producer, checks every captured message's
	 * topic and returns the bodies parsed as JSON, in send order.
	 */
	private static List<JSONObject> sent(ProxyMessageProducer producer, int count, String topic) {
		ArgumentCaptor<ProxyMessage> captor = ArgumentCaptor.forClass(ProxyMessage.class);
		verify(producer, times(count)).sendOneway(captor.capture());
		List<JSONObject> bodies = new ArrayList<>();
		for (ProxyMessage message : captor.getAllValues()) {
			assertEquals(topic, message.getTopic());
			bodies.add(JSON.parseObject(message.getBody()));
		}
		return bodies;
	}

	/**
	 * queryForMap needs exactly one matching row and throws otherwise, so it also catches a
	 * duplicate row.
	 */
	private static Map<String, Object> row(String table) {
		return jdbc.queryForMap("SELECT * FROM " + table + " WHERE sku_id = 9101");
	}

	@Test
	public void priceUpdateInsertsNewRow() {
		// Unquoted keys and single-quoted strings parse under fastjson's lenient JSON reader.
		assertTrue(updatePrice("{supplierId:2,extSkuId:'T-9101',agreementPrice:999,marketPrice:1200}"));

		Map<String, Object> price = row("sku_price");
		// Member and sale prices follow the agreement price: 999 here gives 1038, and 1000 in the
		// next test gives 1040, though the market prices differ.
		assertEquals(1038L, price.get("member_price"));
		assertEquals(1038L, price.get("sale_price"));
		// A new row gets currency_type 0 on the insert path.
		assertEquals(0, price.get("currency_type"));
		JSONObject sku = sent(priceProducer, 1, "SKU_PRICE_CHANGE_TOPIC").get(0).getJSONArray("skus").getJSONObject(0);
		assertEquals(999L, sku.getLongValue("agreementPrice"));
		// With no earlier row the previous prices stay null, and fastjson leaves null fields out,
		// so the key is absent.
		assertFalse(sku.containsKey("preAgreementPrice"));
	}

	@Test
	public void priceUpdateChangesExistingRowAndSendsPreviousPrices() {
		// Old prices of 500 and 600 and a currency_type of 1 let the test tell old values from new
		// ones.
		jdbc.update("INSERT INTO sku_price (sku_id, supplier_id, agreement_price, market_price, currency_type) VALUES (9101, 2, 500, 600, 1)");

		assertTrue(updatePrice("{supplierId:2,extSkuId:'T-9101',agreementPrice:1000,marketPrice:1300}"));

		Map<String, Object> price = row("sku_price");
		assertEquals(1300L, price.get("market_price"));
		assertEquals(1040L, price.get("sale_price"));
		// The update statement never sets currency_type, so the existing 1 survives.
		assertEquals(1, price.get("currency_type"));
		JSONObject sku = sent(priceProducer, 1, "SKU_PRICE_CHANGE_TOPIC").get(0).getJSONArray("skus").getJSONObject(0);
		// The message carries the row's old prices next to the new ones.
		assertEquals(500L, sku.getLongValue("preAgreementPrice"));
		assertEquals(600L, sku.getLongValue("preMarketPrice"));
	}

	@Test
	public void priceUpdateOfUnknownSkuWritesAndSendsNothing() {
		// An unknown extSkuId gives false rather than an exception.
		assertFalse(updatePrice("{supplierId:2,extSkuId:'T-none',agreementPrice:999}"));

		assertEquals(0, jdbc.queryForList("SELECT * FROM sku_price WHERE sku_id = 9101").size());
		verifyNoInteractions(priceProducer);
	}

	@Test(expected = BusinessException.class)
	public void priceUpdateWithoutSupplierIdThrows() {
		// Only the exception type is checked, not its code.
		updatePrice("{extSkuId:'T-9101',agreementPrice:999}");
	}

	@Test
	public void onShelfMovesSkuToShelvedAndSendsThreeMessages() {
		// The row moves from SKU_STATUS_SUPPLIER_RACK (6) to SKU_STATUS_SHELVED (3), and userId 5
		// becomes update_login_id.
		assertTrue(putOnShelf("{supplierId:2,skuId:9101,approveId:7,userId:5,userName:'lin'}"));

		assertEquals(Constant.SKU_STATUS_SHELVED, row("sku").get("sku_status"));
		assertEquals(5L, row("sku").get("update_login_id"));
		// The state producer sends two messages: first a change-log body with postState and a
		// fixed approveComments text, then one carrying approveSkuState.
		List<JSONObject> states = sent(stateProducer, 2, "SKU_STATE_UPDATE_TOPIC");
		assertEquals(Constant.SKU_STATUS_SHELVED, states.get(0).getInteger("postState"));
		assertEquals("更新成功", states.get(0).getString("approveComments"));
		assertEquals(Constant.SKU_STATUS_SHELVED, states.get(1).getInteger("approveSkuState"));
		// The approve producer sends one approval message, with success 1.
		assertEquals(1, sent(approveProducer, 1, "SKU_APPROVE_TOPIC").get(0).getIntValue("success"));
	}

	@Test
	public void onShelfReportsFailureWhenNoRowIsUpdated() {
		// A Mockito mock returns 0 from updateByPrimaryKeySelective, so no row counts as updated,
		// while the lookup below still finds a sku in the right state.
		SkuMapper skuMapper = mock(SkuMapper.class);
		Sku sku = new Sku();
		sku.setSkuStatus(Constant.SKU_STATUS_SUPPLIER_RACK);
		// Only the exact arguments 9101, 2 and 2 return the sku; any other arguments give null.
		when(skuMapper.selDetByIdASupIdALoc(9101L, 2L, 2)).thenReturn(sku);
		SkuRecoOnShelfServiceImpl service = context.getBean(SkuRecoOnShelfServiceImpl.class);
		// Swaps the mapper on the shared singleton bean through its setter.
		service.setSkuMapper(skuMapper);
		try {
			assertFalse(putOnShelf("{supplierId:2,skuId:9101,approveId:7,userId:5}"));
		} finally {
			// Restores the real mapper even when the assertion fails, since later tests reuse this
			// bean.
			service.setSkuMapper(context.getBean(SkuMapper.class));
		}
	}

	@Test
	public void onShelfRefusesSkuInOtherState() {
		// SKU_STATUS_SHELVED is not the state the service moves from, so the service refuses.
		jdbc.update("UPDATE sku SET sku_status = ? WHERE sku_id = 9101", Constant.SKU_STATUS_SHELVED);
		try {
			putOnShelf("{supplierId:2,skuId:9101,approveId:7,userId:5}");
		} catch (BusinessException e) {
			// BusinessException builds its message as the code, a colon and the text, so the error
			// code is the message prefix.
			assertTrue(e.getMessage().startsWith("RSP_CODE_SKU_STATE_ERROR"));
		}
		// No update ran, so update_login_id is still null as inserted, and no producer sent
		// anything.
		assertNull(row("sku").get("update_login_id"));
		verifyNoInteractions(stateProducer, approveProducer);
	}

	@Test(expected = BusinessException.class)
	public void onShelfWithoutApproveIdThrows() {
		// No approveId is given; only the exception type is checked.
		putOnShelf("{supplierId:2,skuId:9101,userId:5}");
	}
}
