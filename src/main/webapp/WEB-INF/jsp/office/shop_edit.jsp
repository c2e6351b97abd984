<%@ include file="nav.jspf" %>
<h1>Shop <s:property value="shop.name"/></h1>
<form action="shop_execute.action" method="post">
  <s:hidden name="shop.id"/>
  <p>Name <s:textfield name="shop.name"/></p>
  <p>Begins <s:textfield name="beginDate"/> Ends <s:textfield name="endDate"/> (yyyy-MM-dd or yyyy-MM-dd HH:mm:ss)</p>
  <button>Save</button> <button name="delete" value="delete">Delete</button>
</form>
