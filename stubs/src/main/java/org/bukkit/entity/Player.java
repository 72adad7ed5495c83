// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.List;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

    private double health = 20;

    public Player(String name, List<String> permissions, PrintStream out) {
        super(name, permissions, out);
    }

    public String getDisplayName() {
        return getName();
    }

    /**
     * Subtracts and prints; Bukkit health never drops below zero.
     */
    public void damage(double amount) {
        health -= amount;
        out.println(getName() + " health " + health);
    }
}
