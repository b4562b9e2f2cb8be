/*
 * Runs a 40-tick grounded soul-fire spit when the eater is not airborne, no other attack is busy,
 * the spit cooldown has expired and a living target lies between 2 and 14 blocks away. Each tick
 * it faces the target, halts navigation and advances a counter, releasing bursts with the flag
 * false on a fixed schedule. method_6270 ends the animation and sets a spit cooldown scaled by
 * absorbed souls.
 */
package com.prilazo.entity.ai;

import com.prilazo.entity.PrilaZoEntity;
import com.prilazo.entity.SoulPower;

import java.util.EnumSet;

import net.minecraft.class_1309;
import net.minecraft.class_1352;

public class PrilaZoSoulFireGoal extends class_1352 {
   private static final int BURST_START = 10;
   private static final int BURST_END = 30;
   private static final int BURST_INTERVAL = 8;
   private static final int ANIM_TICKS = 40;
   private final PrilaZoEntity eater;
   private int ticks;

   public PrilaZoSoulFireGoal(PrilaZoEntity eater) {
      this.eater = eater;
      this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
   }

   public boolean method_6264() {
      if (!this.eater.isAirborne() && !this.eater.isBusyAttacking() && this.eater.getSpitCooldown() <= 0) {
         class_1309 t = this.eater.method_5968();
         if (t != null && t.method_5805()) {
            double d = this.eater.method_5858(t);
            // Squared bounds: 4 corresponds to 2 blocks and 196 to 14 blocks.
            return d > 4.0D && d < 196.0D;
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   public boolean method_6266() {
      return this.ticks < ANIM_TICKS && !this.eater.isFeeding() && !this.eater.method_29504();
   }

   public boolean method_6267() {
      return false;
   }

   public void method_6269() {
      this.ticks = 0;
      this.eater.method_5942().method_6340();
      this.eater.beginSoulFireSpit();
   }

   public void method_6270() {
      this.eater.endAbilityAnimation();
      this.eater.setSpitCooldown(SoulPower.spitCooldownTicks(this.eater.getAbsorbedSouls()));
   }

   public boolean method_38846() {
      return true;
   }

   public void method_6268() {
      class_1309 t = this.eater.method_5968();
      if (t != null) {
         this.eater.method_5988().method_6226(t, 50.0F, 50.0F);
      }

      // Navigation is cleared on every tick as well as in method_6269, so the eater stays in place
      // for the whole spit.
      this.eater.method_5942().method_6340();
      this.ticks++;
      // BURST_END is inclusive. Ticks 10, 18 and 26 qualify, and 34 falls past 30, giving three
      // bursts per run.
      if (this.ticks >= BURST_START && this.ticks <= BURST_END && (this.ticks - BURST_START) % BURST_INTERVAL == 0) {
         this.eater.spawnSoulFireBurstForSouls(false);
      }
   }
}
