/*
 * Runs the civil-complaint services exactly as the Spring context wires them, checking FAQ,
 * consultation, user, common-code and exception-handler behaviour by reading back what each
 * service call stored. The context is started once before all tests and closed after them, so
 * every test shares the same beans and the same rows. Tests therefore pick distinct user ids, and
 * several assertions (FAQ numbers 1 and 3, a total of three FAQs, zero consultations after a
 * delete, two codes) hold only while no other test stores rows of that kind. The user and faq
 * helpers build the value objects the tests insert.
 */
package egovframework.rte.cvpl.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import egovframework.rte.cvpl.exception.EgovCvplExcepHndlr;
import egovframework.rte.cvpl.exception.EgovCvplOthersExcepHndlr;
import egovframework.rte.cvpl.service.CvplCmmnCdVO;
import egovframework.rte.cvpl.service.CvplCnsltVO;
import egovframework.rte.cvpl.service.CvplEmailVO;
import egovframework.rte.cvpl.service.CvplFaqVO;
import egovframework.rte.cvpl.service.CvplSearchVO;
import egovframework.rte.cvpl.service.CvplUserVO;
import egovframework.rte.cvpl.service.EgovCvplCmmnCdService;
import egovframework.rte.cvpl.service.EgovCvplCnsltService;
import egovframework.rte.cvpl.service.EgovCvplFaqService;
import egovframework.rte.cvpl.service.EgovCvplUserService;
import egovframework.rte.fdl.cmmn.exception.EgovBizException;
import egovframework.rte.fdl.crypto.EgovEDcryptionService;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.sql.DataSource;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.jdbc.core.JdbcTemplate;

/** The services as their Spring context starts them, on the fresh database it makes. */
class EgovCvplServicesTest {

	/**
	 * Set once in start and shared by every test, so rows inserted by one test stay visible to the
	 * others.
	 */
	private static ClassPathXmlApplicationContext context;

	@BeforeAll
	static void start() {
		context = new ClassPathXmlApplicationContext("egovframework/spring/context-cvpl.xml");
	}

	@AfterAll
	static void stop() {
		context.close();
	}

	/**
	 * The password is derived from the id ("pw-citizen" for "citizen") so storedOf can recompute
	 * it later, and the email becomes the address the consultation test expects in the mail list.
	 * An empty ihidnum is passed where a test does not look at it.
	 */
	private static CvplUserVO user(String id, String ihidnum) {
		CvplUserVO vo = new CvplUserVO();
		vo.setUserId(id);
		vo.setPassword("pw-" + id);
		vo.setUserName("홍길동");
		vo.setIhidnum(ihidnum);
		vo.setEmail(id + "@localhost");
		return vo;
	}

	/** whether a stored password (Base64 salt$hash) is the salted PBKDF2 of the given one */
	private static boolean storedOf(String password, String stored) throws Exception {
		// The split argument is a regex, so '$' is escaped to split on the literal separator: part
		// 0 is the Base64 salt and part 1 the Base64 hash. The hash is recomputed with 310000
		// iterations and a 256-bit key, and the result is true only if its Base64 text equals part
		// 1 exactly.
		String[] saltHash = stored.split("\\$");
		byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(
				new PBEKeySpec(password.toCharArray(), Base64.getDecoder().decode(saltHash[0]), 310000, 256)).getEncoded();
		return Base64.getEncoder().encodeToString(hash).equals(saltHash[1]);
	}

	/**
	 * Code "1000" is the code the read-back resolves to the name asserted in the FAQ test, and it
	 * is also the first entry the common-code test expects.
	 */
	private static CvplFaqVO faq(String sj) {
		CvplFaqVO vo = new CvplFaqVO();
		vo.setFaqSj(sj);
		vo.setFaqContents(sj + " 안내");
		vo.setAdmnstmachCode("1000");
		return vo;
	}

	/**
	 * Numbers are "FAQ_" plus a 16-digit zero-padded sequence, so the first insert gets ...0001
	 * and the third ...0003; this holds only if no FAQ was inserted before this test.
	 */
	@Test
	void faqInsertedReadListedFoundUpdatedMarkedBestDeleted() throws Exception {
		EgovCvplFaqService service = (EgovCvplFaqService) context.getBean("cvplFaqService");
		String id1 = service.insertCvplFaq(faq("주차 요금"));
		String id2 = service.insertCvplFaq(faq("여권 발급"));
		String id3 = service.insertCvplFaq(faq("전입 신고"));
		assertEquals("FAQ_0000000000000001", id1);
		assertEquals("FAQ_0000000000000003", id3);

		CvplFaqVO key = new CvplFaqVO();
		key.setFaqNo(id1);
		CvplFaqVO read = service.selectCvplFaq(key);
		assertEquals("주차 요금", read.getFaqSj());
		assertEquals("민원실", read.getAdmnstmachCodeNm());
		assertEquals("N", read.getBestYn());

		// With 2 records per page the list is newest first (id3, id2); setting firstIndex to 2
		// skips those two and returns id1. The total count ignores paging and reports all 3.
		CvplSearchVO page = new CvplSearchVO();
		page.setRecordCountPerPage(2);
		List<CvplFaqVO> first = service.selectCvplFaqList(page);
		assertEquals(List.of(id3, id2), List.of(first.get(0).getFaqNo(), first.get(1).getFaqNo()));
		page.setFirstIndex(2);
		assertEquals(id1, ((CvplFaqVO) service.selectCvplFaqList(page).get(0)).getFaqNo());
		assertEquals(3, service.selectCvplFaqListTotCnt(page));

		// Condition "0" with a keyword found only in the first subject narrows both the list and
		// the count to the single row id1.
		CvplSearchVO search = new CvplSearchVO();
		search.setSearchCondition("0");
		search.setSearchKeyword("주차");
		assertEquals(id1, ((CvplFaqVO) service.selectCvplFaqList(search).get(0)).getFaqNo());
		assertEquals(1, service.selectCvplFaqListTotCnt(search));

		// The update changes the subject, and insertBestCvplFaq flips bestYn from the "N" read
		// earlier to "Y"; one re-read verifies both changes.
		read.setFaqSj("주차 요금 (개정)");
		service.updateCvplFaq(read);
		service.insertBestCvplFaq(read);
		CvplFaqVO updated = service.selectCvplFaq(key);
		assertEquals("주차 요금 (개정)", updated.getFaqSj());
		assertEquals("Y", updated.getBestYn());

		// Reading a deleted row throws EgovBizException whose message key resolves to the message
		// text asserted below, and the unfiltered count drops from 3 to 2.
		service.deleteCvplFaq(key);
		EgovBizException noData = assertThrows(EgovBizException.class, () -> service.selectCvplFaq(key));
		assertEquals("info.nodata.msg", noData.getMessageKey());
		assertEquals("해당 데이터가 없습니다.", noData.getMessage());
		assertEquals(2, service.selectCvplFaqListTotCnt(new CvplSearchVO()));
	}

	/**
	 * The asker is registered first so the consultation's user id resolves to the user name and
	 * the email address that the answer read-back and the mail list assert.
	 */
	@Test
	void cnsltAskedAnsweredListedMailedDeleted() throws Exception {
		((EgovCvplUserService) context.getBean("cvplUserService")).insertCvplUser(user("asker", ""));
		EgovCvplCnsltService service = (EgovCvplCnsltService) context.getBean("cvplCnsltService");
		CvplCnsltVO question = new CvplCnsltVO();
		question.setCvplSj("민원 처리 기간");
		question.setCvplContents("얼마나 걸리나요?");
		question.setUserId("asker");
		String id = service.insertCvplCnslt(question);
		assertTrue(id.startsWith("CNSLT_"));
		assertTrue(mailList(service).isEmpty(), "no mail before an answer");

		CvplCnsltVO answer = new CvplCnsltVO();
		answer.setCvplNo(id);
		answer.setAnswerContents("7일 이내입니다.");
		answer.setAnswerUserId("officer");
		// The answer is stored against the question's number; the read-back then carries the
		// answer text, the asker's name and a non-empty answer time.
		service.insertAnswerCvplCnslt(answer);
		CvplCnsltVO read = service.selectCvplCnslt(answer);
		assertEquals("7일 이내입니다.", read.getAnswerContents());
		assertEquals("홍길동", read.getUserName());
		assertFalse(read.getAnswerTime().isEmpty());

		CvplCnsltVO mine = new CvplCnsltVO();
		mine.setUserId("asker");
		assertEquals(id, ((CvplCnsltVO) service.selectCvplCnsltMyList(mine).get(0)).getCvplNo());

		// Once answered, the consultation appears exactly once in the mail list with the asker's
		// address. updateCvplEmailSend marks it sent, which removes it from the list and sets
		// emailYn to "Y".
		List<CvplEmailVO> mails = mailList(service);
		assertEquals(1, mails.size());
		assertEquals(id, mails.get(0).getCvplNo());
		assertEquals("asker@localhost", mails.get(0).getEmail());
		service.updateCvplEmailSend(mails.get(0));
		assertTrue(mailList(service).isEmpty());
		assertEquals("Y", service.selectCvplCnslt(answer).getEmailYn());

		// A total of 0 after the delete assumes this is the only consultation stored by any test.
		service.deleteCvplCnslt(answer);
		assertEquals(0, service.selectCvplCnsltListTotCnt(new CvplSearchVO()));
	}

	/**
	 * selectCvplEmail is cast to a typed list here, so the unchecked conversion stays in one
	 * place.
	 */
	@SuppressWarnings("unchecked")
	private static List<CvplEmailVO> mailList(EgovCvplCnsltService service) throws Exception {
		return service.selectCvplEmail();
	}

	/**
	 * The stored password must be the salted PBKDF2 of "pw-citizen", and the stored number differs
	 * from the plain 8001011234567. The read-back splits it into its first 6 and last 7 digits
	 * (800101 / 1234567). The user also gets ROLE_USER, and the duplicate check reports the id as
	 * taken.
	 */
	@Test
	void userStoredDigestedAndEncryptedReadSplitUpdatedDeletedWithAuthority() throws Exception {
		EgovCvplUserService service = (EgovCvplUserService) context.getBean("cvplUserService");
		service.insertCvplUser(user("citizen", "8001011234567"));
		CvplUserVO key = new CvplUserVO();
		key.setUserId("citizen");
		CvplUserVO read = service.selectCvplUser(key);
		assertTrue(storedOf("pw-citizen", read.getPassword()));
		assertNotEquals("8001011234567", read.getIhidnum());
		assertEquals("800101", read.getIhidnum1());
		assertEquals("1234567", read.getIhidnum2());
		assertEquals("ROLE_USER", read.getAuthorCode());
		assertTrue(service.checkCvplUserIdDplc(key));

		// Updating with 9002022345678 replaces the stored number, which reads back as 900202 /
		// 2345678.
		CvplUserVO change = user("citizen", "9002022345678");
		change.setUserName("김철수");
		service.updateCvplUser(change);
		read = service.selectCvplUser(key);
		assertEquals("김철수", read.getUserName());
		assertEquals("900202", read.getIhidnum1());
		assertEquals("2345678", read.getIhidnum2());

		// After the delete the id is free again, and a direct query confirms the user's authority
		// row in CVPL_USER_AUTH is gone too.
		service.deleteCvplUser(key);
		assertFalse(service.checkCvplUserIdDplc(key));
		JdbcTemplate db = new JdbcTemplate(context.getBean("dataSource", DataSource.class));
		assertEquals(0, db.queryForObject("SELECT COUNT(*) FROM CVPL_USER_AUTH WHERE USER_ID = ?", Integer.class, "citizen"));
	}

	/**
	 * 200 registrations run on 8 threads. Number i is built from 800000+i (6 digits) and i (7
	 * digits), e.g. i=5 gives 8000050000005. Each task returns the expected "number true" beside
	 * the actual "ihidnum1+ihidnum2 storedOf-result", so one comparison checks both the number and
	 * the password under concurrency.
	 */
	@Test
	void usersRegisteredAtOnceEachKeepTheirOwnNumber() throws Exception {
		EgovCvplUserService service = (EgovCvplUserService) context.getBean("cvplUserService");
		ExecutorService pool = Executors.newFixedThreadPool(8);
		List<Future<String[]>> results = new ArrayList<Future<String[]>>();
		for (int i = 0; i < 200; i++) {
			String id = "many" + i;
			String ihidnum = String.format("%06d%07d", 800000 + i, i);
			results.add(pool.submit(() -> {
				service.insertCvplUser(user(id, ihidnum));
				CvplUserVO key = new CvplUserVO();
				key.setUserId(id);
				CvplUserVO read = service.selectCvplUser(key);
				return new String[] { ihidnum + " true",
						read.getIhidnum1() + read.getIhidnum2() + " " + storedOf("pw-" + id, read.getPassword()) };
			}));
		}
		// shutdown still runs the submitted tasks; get waits for each one and rethrows any task
		// failure wrapped in ExecutionException.
		pool.shutdown();
		for (Future<String[]> result : results) {
			String[] given = result.get();
			assertEquals(given[0], given[1]);
		}
	}

	/**
	 * Two users with the same password must get different stored strings, which holds only if each
	 * gets its own salt. selectCvplUser is keyed by the inserted object itself, since it carries
	 * the user id.
	 */
	@Test
	void samePasswordStoredSaltedForEachUser() throws Exception {
		EgovCvplUserService service = (EgovCvplUserService) context.getBean("cvplUserService");
		String[] stored = new String[2];
		for (int i = 0; i < 2; i++) {
			CvplUserVO vo = user("same" + i, "");
			vo.setPassword("secret");
			service.insertCvplUser(vo);
			stored[i] = service.selectCvplUser(vo).getPassword();
		}
		assertNotEquals(stored[0], stored[1]);
	}

	/**
	 * The shared crypto bean gets a different key only for this insert, and finally puts "Egov"
	 * back so later tests encrypt with the default. A separate service with the same key then
	 * decrypts the raw IHIDNUM column, proving the configured key was used.
	 */
	@Test
	void residentNumberEncryptedWithTheConfiguredKey() throws Exception {
		EgovEDcryptionService crypto = context.getBean("cryptolerTxt", EgovEDcryptionService.class);
		crypto.setComformStr("site key");
		try {
			((EgovCvplUserService) context.getBean("cvplUserService")).insertCvplUser(user("keyed", "8001011234567"));
		} finally {
			crypto.setComformStr("Egov");
		}
		EgovEDcryptionService own = new EgovEDcryptionService();
		own.setComformStr("site key");
		JdbcTemplate db = new JdbcTemplate(context.getBean("dataSource", DataSource.class));
		own.setConfig(-1, db.queryForObject("SELECT IHIDNUM FROM CVPL_USER WHERE USER_ID = ?", String.class, "keyed"));
		assertEquals("8001011234567", new String(own.decrypt()));
	}

	/**
	 * Order matters: the first of the two codes must be "1000" with the name the FAQ test also
	 * relies on.
	 */
	@Test
	void cmmnCdListComesBack() throws Exception {
		List<CvplCmmnCdVO> codes = ((EgovCvplCmmnCdService) context.getBean("cvplCmmnCdService")).selectCvplCmmnCdList();
		assertEquals(2, codes.size());
		assertEquals("1000", codes.get(0).getCode());
		assertEquals("민원실", codes.get(0).getCodeNm());
	}

	/**
	 * A handler collects "logger:message" lines from both exception-handler loggers. Their level
	 * is lowered to FINE so records at that level or above get through to it.
	 */
	@Test
	void exceptionsLeavingServicesReachTheirHandlers() throws Exception {
		List<String> lines = new ArrayList<String>();
		Handler collect = new Handler() {
			public void publish(LogRecord record) {
				lines.add(record.getLoggerName() + ":" + record.getMessage());
			}
			public void flush() {
			}
			public void close() {
			}
		};
		Logger biz = Logger.getLogger(EgovCvplExcepHndlr.class.getName());
		Logger others = Logger.getLogger(EgovCvplOthersExcepHndlr.class.getName());
		for (Logger logger : new Logger[] { biz, others }) {
			logger.setLevel(Level.FINE);
			logger.addHandler(collect);
		}
		try {
			CvplCnsltVO unknown = new CvplCnsltVO();
			unknown.setCvplNo("CNSLT_NONE");
			EgovCvplCnsltService cnslt = (EgovCvplCnsltService) context.getBean("cvplCnsltService");
			// An unknown consultation number raises EgovBizException, which must reach
			// EgovCvplExcepHndlr.
			assertThrows(EgovBizException.class, () -> cnslt.selectCvplCnslt(unknown));
			assertTrue(lines.contains(biz.getName() + ": EgovCvplExcepHndlr run..............."), lines.toString());

			// The list is cleared so the next check sees only the duplicate insert. That insert's
			// DataIntegrityViolationException must produce exactly one line, from the others
			// handler, and none from the business handler.
			lines.clear();
			EgovCvplUserService users = (EgovCvplUserService) context.getBean("cvplUserService");
			users.insertCvplUser(user("twice", ""));
			assertThrows(DataIntegrityViolationException.class, () -> users.insertCvplUser(user("twice", "")));
			assertEquals(List.of(others.getName() + ": EgovCvplOthersExcepHndlr run..............."), lines);
		} finally {
			// The handler is removed and the level reset to null so both loggers inherit their
			// parent's level again in later tests.
			for (Logger logger : new Logger[] { biz, others }) {
				logger.removeHandler(collect);
				logger.setLevel(null);
			}
		}
	}
}
