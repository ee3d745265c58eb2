/*
 * Drives the Gifts plugin through the stub server with text lines such as "join a" or "a /gifts
 * all", simulated ticks and captured System.out. Each test starts in a fresh temporary folder with
 * a and b online and a made op. Delayed gifts and rewards only arrive as ticks advance, so tests
 * can pin the exact tick they land on.
 */
package qq330679663;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GiftsTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream old = System.out;
	private Server s;

	@Before
	public void start() throws Exception {
		// The stub prints every message to System.out, so swapping it here captures the plugin's
		// replies; stop puts the original back.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		s = new Server(dir.getRoot());
		run("join a", "op a", "join b");
	}

	@After
	public void stop() {
		System.setOut(old);
	}

	private void run(String... lines) throws Exception {
		for (String l : lines) {
			s.run(l);
		}
	}

	private void ticks(int n) {
		while (n-- > 0) {
			s.tick();
		}
	}

	/**
	 * Clears the buffer after reading, so each call returns only the output since the previous
	 * call.
	 */
	private String out() throws Exception {
		String t = out.toString("UTF-8");
		out.reset();
		return t;
	}

	private String inv(String name) {
		return s.player(name).getInventory().toString();
	}

	private FileConfiguration config() {
		return YamlConfiguration.loadConfiguration(new File(dir.getRoot(), "plugins/Gifts/config.yml"));
	}

	@Test
	public void enable() {
		assertEquals(4, config().getInt("Time"));
		((Gifts) s.plugin).signMoney(s.player("b"));
		assertEquals(100, s.bal.get("b"), 0);
	}

	@Test
	public void help() throws Exception {
		run("a /gifts");
		String t = out();
		assertTrue(t.startsWith("[a] §6----礼物插件-----帮助-----"));
		assertEquals(5, t.split("\n").length);
	}

	@Test
	public void all() throws Exception {
		run("join c", "hold a DIAMOND 5", "a /gifts all");
		assertTrue(out().contains("[c] §b 你获得了 §6管理 a §b派发的礼物"));
		assertEquals("[][DIAMOND x 5][DIAMOND x 5]", inv("a") + inv("b") + inv("c"));
	}

	@Test
	public void random() throws Exception {
		run("hold a APPLE 3", "a /gifts random");
		// The random gift lands on the 30th tick: nobody holds anything after 29, and exactly one
		// of the two players holds it after 30.
		ticks(29);
		assertEquals("[][]", inv("a") + inv("b"));
		ticks(1);
		assertEquals(1, s.player("a").getInventory().size() + s.player("b").getInventory().size());
		// With b gone only a is online, so a receives its own gift and the broadcast reports that.
		run("quit b", "a /gifts random");
		ticks(30);
		assertTrue(out().contains("[Broadcast] §6太无耻了!§ca§6自己收到了自己的礼物"));
	}

	@Test
	public void setSign() throws Exception {
		run("hold a DIAMOND 5", "a /gifts set sign");
		assertEquals("[a] §a设置每日奖励物品成功\n", out());
		assertEquals(264, config().getInt("Item.Material"));
		assertEquals(5, config().getInt("Item.Amount"));
	}

	@Test
	public void daily() throws Exception {
		// The daily reward is due 40 ticks after b joined in start; the money is paid even though
		// no daily item is set yet.
		ticks(39);
		assertNull(s.bal.get("b"));
		ticks(1);
		assertEquals(100, s.bal.get("b"), 0);
		assertTrue(out().contains("[b] §cOP还没设置每日物品呢！无法领取"));
		// Rejoining b gets no second payment or item, while new player c receives the bread that
		// is now configured.
		run("hold a BREAD 2", "a /gifts set sign", "quit b", "join b", "join c");
		ticks(40);
		assertEquals(100, s.bal.get("b"), 0);
		assertEquals("[][BREAD x 2]", inv("b") + inv("c"));
		assertTrue(out().contains("[c] §b 你已领到每日物品"));
		// A second server with the novault property gets no economy provider and an empty folder,
		// yet still sends d the no-item message.
		System.setProperty("novault", "true");
		s = new Server(dir.newFolder());
		System.clearProperty("novault");
		run("join d");
		ticks(40);
		assertTrue(out().contains("[d] §cOP还没设置每日物品呢！无法领取"));
	}

	@Test
	public void refusals() throws Exception {
		run("hold b DIAMOND 5", "b /gifts all", "gifts all", "a /gifts all", "a /gifts random",
				"a /gifts set sign", "hold a DIAMOND 5", "a /gifts foo bar");
		assertEquals("[b] §c--Warning--只有OP才能派发礼物\n§c--该命令只能由玩家执行--\n"
				+ "[a] §4你想发个空物品作甚？\n[a] §4你想发个空物品作甚？\n[a] §4把每日奖励物品设置成空手作甚?\n"
				+ "[a] §c大触你都发了些什么命令！我一点都理解不了\n[a] §a你还是输入/gifts 查看一下帮助吧\n", out());
		ticks(30);
		assertEquals("[][]", inv("a") + inv("b"));
		assertNull(config().getString("Item"));
	}
}
