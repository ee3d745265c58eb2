// Stand-in for Vault's API (net.milkbowl.vault.economy.Economy), not the real one.
package net.milkbowl.vault.economy;

public interface Economy {

	void depositPlayer(String name, double amount);
}
