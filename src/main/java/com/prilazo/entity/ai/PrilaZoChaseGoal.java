/*
 * Keeps the eater walking toward its current target while that target is alive and canGroundMove
 * is true. It requests a new path on a randomized countdown and stops navigating once it is just
 * inside attack reach. method_6266 returns method_6264, so the goal keeps running exactly as long
 * as its entry conditions hold. method_6269 resets both counters and method_6270 clears
 * navigation.
 */
package com.prilazo.entity.ai;

import com.prilazo.entity.PrilaZoEntity;
import com.prilazo.entity.SoulPower;

import java.util.EnumSet;

import net.minecraft.class_1309;
import net.minecraft.class_1352;

public class PrilaZoChaseGoal extends class_1352 {
   private final PrilaZoEntity eater;
   /**
    * Countdown until the next path request. It drops by one each tick while the eater is out of
    * reach, and is reset to 8 plus method_43048(8) when a path is issued.
    */
   private int pathRefresh;
   /**
    * Number of consecutive ticks the target has been in sight; any tick without sight resets it to
    * zero.
    */
   private int seeTime;

   public PrilaZoChaseGoal(PrilaZoEntity eater) {
      this.eater = eater;
      this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
   }

   public boolean method_6264() {
      class_1309 target = this.eater.method_5968();
      return target != null && target.method_5805() && this.eater.canGroundMove();
   }

   public boolean method_6266() {
      return this.method_6264();
   }

   public void method_6269() {
      this.pathRefresh = 0;
      this.seeTime = 0;
   }

   public void method_6270() {
      this.eater.method_5942().method_6340();
   }

   public void method_6268() {
      class_1309 target = this.eater.method_5968();
      if (target == null) {
         return;
      }
      this.eater.method_5988().method_6226(target, 40.0F, 40.0F);
      double distSqr = this.eater.method_5858(target);
      boolean canSee = this.eater.method_5985().method_6369(target);
      if (canSee) {
         this.seeTime++;
      } else {
         this.seeTime = 0;
      }

      double speed = SoulPower.chaseSpeed(this.eater.getAbsorbedSouls());
      double stopSqr = this.getAttackReachSqr(target);
      // Moves only while farther than 85% of the squared stop distance, so it halts a little short
      // of full reach; for example, stopSqr 23.04 gives a threshold of about 19.58.
      if (distSqr > stopSqr * 0.85D) {
         // Repaths once the countdown expires and either sight has been held for 5 ticks or
         // method_6357 returns false.
         if (--this.pathRefresh <= 0 && (this.seeTime >= 5 || !this.eater.method_5942().method_6357())) {
            this.pathRefresh = 8 + this.eater.method_59922().method_43048(8);
            this.eater.method_5942().method_6335(target, speed);
         }
      } else {
         this.eater.method_5942().method_6340();
      }
   }

   private double getAttackReachSqr(class_1309 target) {
      // Example: method_17681 values of 2 for the eater and 0.6 for the target give 2 × 2.1 + 0.6
      // = 4.8, squared to 23.04.
      double reach = this.eater.method_17681() * 2.1F + target.method_17681();
      return reach * reach;
   }
}
